/*
 * Builds web-view messages and base64-encodes session data for the payments flow. createMessage
 * turns an optional error map into a message with a fresh action id. encodeSessionData reports an
 * encoding failure to the log and to analytics and returns null instead of throwing.
 */
package com.selviren.mobile.sdk.core.payments

import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.util.RandomUtil
import com.selviren.mobile.sdk.core.util.platform.toBase64

internal object PaymentsWebViewMessage {

    fun createMessage(detailedError: Map<String, Any>?): WebViewMessage {
        // Uses the random id's string form without its first seven characters; a string of seven
        // characters or fewer yields an empty id.
        val actionId = RandomUtil.randomId().toString().drop(7)
        // Each error value is converted with toString, and a null map becomes an empty one.
        return WebViewMessage(
            "actionToComponent",
            "Native",
            "KlarnaPaymentsWrapper",
            actionId,
            detailedError?.mapValues { it.value.toString() } ?: emptyMap(),
            null
        )
    }

    fun encodeSessionData(sessionData: String?, analyticsLoggerDelegate: AnalyticsLoggerDelegate?): String? {
        return sessionData?.let { nonNullSessionData ->
            try {
                nonNullSessionData.toBase64()
            } catch (e: Throwable) {
                val message = "Failed to encode session data to base64: ${e.message}"
                logError(
                    this@PaymentsWebViewMessage,
                    message
                )
                analyticsLoggerDelegate?.logEvent(
                    AnalyticsEvent.create(
                        "failedToParseSessionData",
                        "Failed to parse session data ${e.message}"
                    )
                )
                null
            }
        }
    }
}
