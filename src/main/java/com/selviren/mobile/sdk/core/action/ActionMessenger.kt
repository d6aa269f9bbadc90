package com.selviren.mobile.sdk.core.action

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.ActionMessagePayload
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController

/**
 * [ActionMessenger] which should be responsible for sending/receiving action messages.
 */
@RestrictTo
internal interface ActionMessenger {

    /**
     * Check if an action from an action message is allowed
     * @param action the action from an [ActionMessage]
     * @return a boolean indicating if the action is allowed
     */
    fun isAllowed(action: String): Boolean

    /**
     * A method that should encapsulate the logic for handling an [ActionMessage]
     */
    fun handle(message: ActionMessage, controller: NativeFunctionsController)

    /**
     * A method that should encapsulate the logic for responding to an [ActionMessage]
     */
    fun respond(message: ActionMessage) {
        reportResponded(message)
    }

    /**
     * A way to send a modified [ActionMessage] to another client
     */
    fun forwardMessage(
        message: ActionMessage,
        action: String,
        params: Map<String, String?>,
        sender: ActionMessageSender
    ) {
        // Inside run, this is the original message, so this.sender is its sender string, not the
        // ActionMessageSender parameter. The copy is addressed back to that sender, keeps
        // messageId and source, takes the new action and params, and names Native as sender.
        sender.send(message.run {
            ActionMessage(
                action = action,
                messageId = messageId,
                receiver = this.sender,
                sender = "Native",
                params = params,
                source = source
            )
        })
        // The original, unmodified message is answered after the forwarded copy is sent.
        this.respond(message)
    }

    /**
     * A method for analytics reporting for handled [ActionMessage]
     */
    fun reportHandled(message: ActionMessage) {
        // Handled and responded events carry the same payload, built from the whole message.
        val event = createAnalyticsEvent(
            Analytics.Event.ACTION_MESSAGE_HANDLED
        )
        event.addPayload(ActionMessagePayload.fromMessage(message))
        sendEvent(event)
    }

    /**
     * A method for analytics reporting for responded [ActionMessage]
     */
    fun reportResponded(message: ActionMessage) {
        val event = createAnalyticsEvent(
            Analytics.Event.ACTION_MESSAGE_RESPONDED
        )
        event.addPayload(ActionMessagePayload.fromMessage(message))
        sendEvent(event)
    }

    /**
     * A method for analytics reporting for invalid [ActionMessage]
     */
    fun reportInvalid(error: String, message: ActionMessage) {
        // Invalid messages are both logged locally and reported as an analytics error event.
        logError(error)
        val event = AnalyticsEvent.create("actionMessageInvalid", error)
        event.addPayload(ActionMessagePayload.fromMessage(message))
        sendEvent(event)
    }

    /**
     * Generic method for sending an analytics event with payload
     */
    fun sendEvent(event: AnalyticsEvent.Builder)
}
