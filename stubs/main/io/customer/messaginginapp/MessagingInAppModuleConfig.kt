// Stand-in for the Customer.io Android SDK (io.customer.android), which no Maven registry here serves.
// It keeps what the app hands it (identity, events, metrics, device token) in memory and sends nothing.
package io.customer.messaginginapp

import io.customer.messaginginapp.type.InAppEventListener

class MessagingInAppModuleConfig private constructor(val eventListener: InAppEventListener?) {
    class Builder {
        private var eventListener: InAppEventListener? = null

        fun setEventListener(eventListener: InAppEventListener): Builder =
            apply { this.eventListener = eventListener }

        fun build(): MessagingInAppModuleConfig = MessagingInAppModuleConfig(eventListener)
    }
}
