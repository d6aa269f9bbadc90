// Stand-in for the Customer.io Android SDK (io.customer.android), which no Maven registry here serves.
// It keeps what the app hands it (identity, events, metrics, device token) in memory and sends nothing.
package io.customer.messaginginapp

import io.customer.messaginginapp.type.InAppMessage
import io.customer.sdk.module.CustomerIOModule

/**
 * No message ever arrives without the Customer.io backend; [show] lets a caller hand one in, and
 * the configured listener hears of it as the real module reports it.
 */
class ModuleMessagingInApp(
    override val moduleConfig: MessagingInAppModuleConfig,
) : CustomerIOModule<MessagingInAppModuleConfig> {
    override val moduleName: String = "MessagingInApp"

    var currentMessage: InAppMessage? = null
        private set

    override fun initialize() = Unit

    fun show(message: InAppMessage) {
        currentMessage = message
        moduleConfig.eventListener?.messageShown(message)
    }

    fun dismissMessage() {
        val message = currentMessage ?: return
        currentMessage = null
        moduleConfig.eventListener?.messageDismissed(message)
    }
}
