/*
 * Turns an ActionMessage into an analytics payload. fromMessage copies the message's fields and
 * encodes its source to a JSON string with ParserUtil.json. parameters then flattens everything
 * into one string map. Each extra message parameter is sanitized and prefixed with "param-", and
 * when there are none a single "params" key holding null marks their absence. equals, hashCode and
 * toString all work on the same six constructor properties.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload

import com.selviren.mobile.sdk.core.action.ActionMessage
import com.selviren.mobile.sdk.core.action.ActionMessageSource
import com.selviren.mobile.sdk.core.util.ParserUtil
import com.selviren.mobile.sdk.core.util.sanitize

/**
 * Payload describing an [ActionMessage].
 *
 * @property id The id of the [ActionMessage].
 * @property source The source of the [ActionMessage].
 * @property action The action of the [ActionMessage].
 * @property sender The sender of the [ActionMessage].
 * @property receiver The receiver of the [ActionMessage].
 */
public class ActionMessagePayload(
    public val id: String?,
    public val action: String?,
    public val sender: String?,
    public val receiver: String?,
    public val params: Map<String, String?>?,
    public val source: String,
) : AnalyticsPayload {

    public companion object {

        /**
         * Creates an [ActionMessagePayload] from an [ActionMessage].
         */
        internal fun fromMessage(message: ActionMessage): ActionMessagePayload = ActionMessagePayload(
            id = message.messageId,
            action = message.action,
            sender = message.sender,
            receiver = message.receiver,
            params = message.params,
            source = ParserUtil.json.encodeToString(
                ActionMessageSource.serializer(),
                message.source
            )
        )
    }

    /**
     * Declared nullable to match the interface, but always holds "actionMessage".
     */
    override val name: String? = "actionMessage"
    /**
     * Builds a new map on every read, so edits to a returned map never reach the payload. The five
     * fixed keys are always present, even when their values are null.
     */
    override val parameters: Map<String, String?>
        get() = mutableMapOf<String, String?>(
            "action" to action,
            "sender" to sender,
            "id" to id,
            "receiver" to receiver,
            "source" to source,
        ).apply {
            // takeIf turns an empty map into null, so null and empty params both fall through to
            // the "params" = null entry. A non-empty map returns itself from apply, so the elvis
            // branch is skipped. For example, {"a" to "x"} adds "param-a" mapped to the sanitized
            // "x". The prefix keeps message keys from overwriting the fixed keys such as "id".
            params?.takeIf(Map<String, String?>::isNotEmpty)?.apply {
                entries.forEach { (key, value) ->
                    put(key = "param-$key", value = value.sanitize())
                }
            } ?: put(
                key = "params",
                value = null
            )
        }

    /**
     * Compares the raw params map, not the sanitized, prefixed form, so payloads with equal maps
     * match even if they would log identically or differently after sanitizing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMessagePayload) return false

        if (id != other.id) return false
        if (action != other.action) return false
        if (sender != other.sender) return false
        if (receiver != other.receiver) return false
        if (params != other.params) return false
        if (source != other.source) return false

        return true
    }

    /**
     * Uses the same six fields as equals, so equal payloads hash alike. source is non-null and
     * needs no zero fallback.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (sender?.hashCode() ?: 0)
        result = 31 * result + (receiver?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionMessagePayload(" +
            "id=$id, " +
            "action=$action, " +
            "sender=$sender, " +
            "receiver=$receiver, " +
            "params=$params, " +
            "source=$source" +
            ")"
}
