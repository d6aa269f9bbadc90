/*
 * Answers a web view's request for API features by serializing a fixed list, holding one entry,
 * into JSON. The result is sent back as a getApiFeaturesResponse message addressed to the
 * request's target with the same id. Any exception while building or sending the reply is logged
 * and reported as an analytics event instead of propagating.
 */
package com.selviren.mobile.sdk.core.natives.features.api

import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.log.log
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.util.ParserUtil
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import kotlinx.serialization.builtins.ListSerializer

@Suppress("unused")
internal class ApiFeaturesControllerImpl(analyticsDelegate: AnalyticsLoggerDelegate) :
    ApiFeaturesController {
    /**
     * Read through WeakReferenceDelegate as nullable. When it yields null, the failure event is
     * skipped and only the log line remains.
     */
    private val analyticsLoggerDelegate: AnalyticsLoggerDelegate? by WeakReferenceDelegate(analyticsDelegate)
    private val features = arrayListOf(
        ApiFeature(
            name = "internal-browser",
            version = 2,
            enabled = true
        )
    )

    override fun handleMessage(
        webViewMessage: WebViewMessage,
        requestDispatcher: NativeFunctionsController
    ) {
        try {
            // Reuses the incoming id so the web side can match this reply to its request. The
            // whole list travels as one JSON string under the key features.
            val message = WebViewMessage(
                "getApiFeaturesResponse",
                "Native",
                webViewMessage.target,
                webViewMessage.id,
                mapOf("features" to ParserUtil.json.encodeToString(ListSerializer(ApiFeature.serializer()), features)),
                null
            )
            requestDispatcher.sendMessage(message)
        } catch (exception: Throwable) {
            val eventMessage =
                "Failed to send getApiFeaturesResponse message, exception: {${exception.message}}"
            log(eventMessage)
            analyticsLoggerDelegate?.logEvent(
                AnalyticsEvent.create(
                    "failedToRespondToGetApiFeatures",
                    eventMessage
                )
            )
        }
    }

    override fun getFeatures(): Collection<ApiFeature> {
        // Returns the same list that handleMessage serializes, so native callers and the web side
        // see identical entries.
        return features
    }

    companion object
}
