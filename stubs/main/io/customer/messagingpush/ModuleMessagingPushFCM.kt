// Stand-in for the Customer.io Android SDK (io.customer.android), which no Maven registry here serves.
// It keeps what the app hands it (identity, events, metrics, device token) in memory and sends nothing.
package io.customer.messagingpush

import io.customer.sdk.module.CustomerIOModule

class ModuleMessagingPushFCM(
    override val moduleConfig: MessagingPushModuleConfig = MessagingPushModuleConfig.Builder().build(),
) : CustomerIOModule<MessagingPushModuleConfig> {
    override val moduleName: String = "MessagingPushFCM"

    override fun initialize() = Unit
}
