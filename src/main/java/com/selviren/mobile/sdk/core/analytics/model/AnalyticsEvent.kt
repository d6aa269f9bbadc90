package com.selviren.mobile.sdk.core.analytics.model

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * One analytics event: its [name], [level], and the payloads' parameters keyed by payload name.
 */
class AnalyticsEvent(
    val name: String,
    val level: Analytics.Level,
    val payloads: Map<String, Map<String, String?>>
) {
    /**
     * Collects payloads for an event; a payload added under a name already present adds its
     * parameters to those already there.
     */
    class Builder(val name: String, val level: Analytics.Level) {
        private val payloads = linkedMapOf<String, MutableMap<String, String?>>()

        fun addPayload(payload: AnalyticsPayload?): Builder {
            if (payload != null) {
                payloads.getOrPut(payload.name ?: "") { linkedMapOf() }.putAll(payload.parameters)
            }
            return this
        }

        /**
         * Adds one parameter of the event itself, kept beside the payloads under the empty name.
         */
        fun addParam(param: Pair<String, String?>): Builder {
            payloads.getOrPut("") { linkedMapOf() }[param.first] = param.second
            return this
        }

        fun build(): AnalyticsEvent = AnalyticsEvent(name, level, payloads.mapValues { it.value.toMap() })
    }

    private class ErrorPayload(private val message: String?) : AnalyticsPayload {
        override val name: String = "error"
        override val parameters: Map<String, String?> get() = mapOf("message" to message)
    }

    companion object {
        /** An error event named [name] that carries [message]. */
        fun create(name: String, message: String?): Builder =
            Builder(name, Analytics.Level.Error).addPayload(ErrorPayload(message))
    }
}
