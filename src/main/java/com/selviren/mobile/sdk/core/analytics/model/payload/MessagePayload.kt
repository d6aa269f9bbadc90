/*
 * Payload whose private action and payload fields are fixed to null, so parameters always yields
 * "action" and "payload" keys with null values. All instances are equal and hash to 0.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload

/**
 * Payload describing a message.
 */
internal class MessagePayload : AnalyticsPayload {

    private val action: String? = null
    private val payload: String? = null

    companion object {}

    override val name: String? = null
    override val parameters: Map<String, String?>
        get() = mutableMapOf<String, String?>("action" to action).apply {
            put("payload", payload)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagePayload) return false
        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "MessagePayload(action=$action, payload=$payload)"
    }
}
