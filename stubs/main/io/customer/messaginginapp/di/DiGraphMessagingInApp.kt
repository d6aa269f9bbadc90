// Stand-in for the Customer.io Android SDK (io.customer.android), which no Maven registry here serves.
// It keeps what the app hands it (identity, events, metrics, device token) in memory and sends nothing.
package io.customer.messaginginapp.di

import io.customer.messaginginapp.ModuleMessagingInApp
import io.customer.sdk.CustomerIO

/** The in-app module the instance was built with; throws when it was built without one. */
fun CustomerIO.inAppMessaging(): ModuleMessagingInApp =
    modules["MessagingInApp"] as? ModuleMessagingInApp
        ?: throw IllegalStateException("ModuleMessagingInApp was not added to CustomerIO")
