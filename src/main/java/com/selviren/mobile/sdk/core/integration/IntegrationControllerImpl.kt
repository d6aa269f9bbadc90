/*
 * Keeps one component's configuration and its merchant callback registration, and turns each
 * change or dispatch into an analytics event when a delegate is passed. Setters write the backing
 * property first, then build and log an event that carries the new value. setComponentCallback
 * stores the handler and component together in CallbackRefs, which handleProductEvent and
 * handleError read to call onEvent or onError. reportUnavailable goes through handleError before
 * logging its own message and event. The logging level is not held here; it is read from and
 * written to the Logger settings.
 */
package com.selviren.mobile.sdk.core.integration

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaEventHandler
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.api.KlarnaProduct
import com.selviren.mobile.sdk.api.KlarnaProductEvent
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.api.KlarnaTheme
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.api.options.KlarnaProductOptions
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.general.ComponentThemeSetPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.ComponentEnvironmentSetPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.ComponentRegionSetPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.ComponentResourceEndpointSetPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.ComponentReturnUrlSetPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.MerchantCallbackCalledPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.MerchantCallbackInstancePayload
import com.selviren.mobile.sdk.core.log.LogLevelSource
import com.selviren.mobile.sdk.core.log.Logger
import com.selviren.mobile.sdk.core.log.logError

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class IntegrationControllerImpl(
    override val integration: Integration,
    private val identifiers: IntegrationIdentifiers,
) : IntegrationController {

    /**
     * This is the only configuration property with a public setter; it starts as a default
     * KlarnaProductOptions and its changes are not reported to analytics.
     */
    override var productOptions: KlarnaProductOptions = KlarnaProductOptions()

    /**
     * Computed once from integration at construction and never recomputed.
     */
    override val products: Set<KlarnaProduct> = KlarnaProduct.fromIntegration(integration)

    /**
     * Starts as AUTOMATIC, while region, environment and returnUrl start as null; all four change
     * only through their setters, so every change passes through the analytics path.
     */
    override var theme: KlarnaTheme = KlarnaTheme.AUTOMATIC
        private set

    override var resourceEndpoint: KlarnaResourceEndpoint = KlarnaResourceEndpoint.default
        private set

    override var region: KlarnaRegion? = null
        private set

    override var environment: KlarnaEnvironment? = null
        private set

    override var returnUrl: String? = null
        private set

    /**
     * Stays null until setComponentCallback gets a non-null handler, and is reset to null when it
     * gets a null one; the handler and component are always stored or cleared together.
     */
    private var callbacks: CallbackRefs? = null

    /**
     * Returns null both when no callback is registered and when CallbackRefs gives back a null
     * handler reference.
     */
    override val eventHandler: KlarnaEventHandler?
        get() = callbacks?.let { callbackRefs ->
            callbackRefs.eventHandlerRef
        }

    override val componentId: String?
        get() = identifiers.componentId

    override val sessionId: String?
        get() = identifiers.sessionId

    override fun setResourceEndpoint(
        resourceEndpoint: KlarnaResourceEndpoint,
        delegate: AnalyticsLoggerDelegate?,
    ) {
        this.resourceEndpoint = resourceEndpoint
        delegate?.let { loggerDelegate ->
            val event = createAnalyticsEvent(Analytics.Event.COMPONENT_RESOURCE_ENDPOINT_SET).apply {
                addPayload(ComponentResourceEndpointSetPayload(resourceEndpoint))
            }
            loggerDelegate.logEvent(event)
        }
    }

    override fun setTheme(theme: KlarnaTheme, delegate: AnalyticsLoggerDelegate?) {
        this.theme = theme
        delegate?.let { loggerDelegate ->
            val event = createAnalyticsEvent(Analytics.Event.COMPONENT_THEME_SET).apply {
                addPayload(ComponentThemeSetPayload(theme))
            }
            loggerDelegate.logEvent(event)
        }
    }

    override fun setRegion(region: KlarnaRegion?, delegate: AnalyticsLoggerDelegate?) {
        this.region = region
        delegate?.let { loggerDelegate ->
            val event = createAnalyticsEvent(Analytics.Event.COMPONENT_REGION_SET).apply {
                addPayload(ComponentRegionSetPayload(region))
            }
            loggerDelegate.logEvent(event)
        }
    }

    override fun setEnvironment(
        environment: KlarnaEnvironment?,
        delegate: AnalyticsLoggerDelegate?,
    ) {
        this.environment = environment
        delegate?.let { loggerDelegate ->
            val event = createAnalyticsEvent(Analytics.Event.COMPONENT_ENVIRONMENT_SET).apply {
                addPayload(ComponentEnvironmentSetPayload(environment))
            }
            loggerDelegate.logEvent(event)
        }
    }

    override fun setReturnUrl(returnUrl: String?, delegate: AnalyticsLoggerDelegate?) {
        this.returnUrl = returnUrl
        delegate?.let { loggerDelegate ->
            val event = createAnalyticsEvent(Analytics.Event.COMPONENT_RETURN_URL_SET).apply {
                addPayload(ComponentReturnUrlSetPayload(returnUrl))
            }
            loggerDelegate.logEvent(event)
        }
    }

    override fun setComponentCallback(
        component: KlarnaComponent,
        eventHandler: KlarnaEventHandler?,
        delegate: AnalyticsLoggerDelegate?,
    ) {
        // A null eventHandler clears the registration even though a component is passed, because
        // CallbackRefs is only built with both.
        this.callbacks = eventHandler?.let { CallbackRefs(it, component) }
        // The event is chosen from the field just assigned: a non-null handler logs
        // MERCHANT_CALLBACK_SET and a null one logs MERCHANT_CALLBACK_REMOVED.
        delegate?.let { delegate_ ->
            val methodInfo =
                if (callbacks != null) Analytics.Event.MERCHANT_CALLBACK_SET else Analytics.Event.MERCHANT_CALLBACK_REMOVED
            val event = createAnalyticsEvent(methodInfo).apply {
                // The payload names the KlarnaEventHandler interface, not the class of the
                // instance passed in.
                addPayload(MerchantCallbackInstancePayload.create(KlarnaEventHandler::class.java))
            }
            delegate_.logEvent(event)
        }
    }

    /**
     * Reads the Logger settings rather than a per-controller value, so each controller returns
     * whatever level Logger currently holds.
     */
    override val loggingLevel: KlarnaLoggingLevel
        get() = Logger.settings.level

    /**
     * Records the level with LogLevelSource.MERCHANT as its source.
     */
    override fun setLoggingLevel(level: KlarnaLoggingLevel) {
        Logger.setLoggingLevel(level, LogLevelSource.MERCHANT)
    }

    override fun handleProductEvent(
        event: KlarnaProductEvent,
        analyticsLoggerDelegate: AnalyticsLoggerDelegate?,
    ): Boolean {
        // processed becomes true as soon as a registration exists, even when the component or
        // handler reference is null and onEvent is not called; the analytics event is still logged
        // in that case.
        var processed = false
        callbacks?.let { callbacks ->
            val component: KlarnaComponent? = callbacks.klarnaComponentRef
            // onEvent runs only when both references are present; a missing component skips the
            // call even if the handler is still set.
            component?.let {
                val ref: KlarnaEventHandler? = callbacks.eventHandlerRef
                ref?.onEvent(component, event)
            }
            analyticsLoggerDelegate?.let { loggerDelegate ->
                val invokeEmitEvent = createAnalyticsEvent(Analytics.Event.MERCHANT_CALLBACK_CALLED).apply {
                    addPayload(
                        MerchantCallbackCalledPayload.create(
                            KlarnaEventHandler::class.java,
                            "onEvent",
                            event.action,
                        ),
                    )
                }
                loggerDelegate.logEvent(invokeEmitEvent)
            }
            processed = true
        }
        return processed
    }

    override fun <T> handleError(
        error: T,
        analyticsLoggerDelegate: AnalyticsLoggerDelegate?,
    ): Boolean where T : KlarnaMobileSDKError {
        // Same flow as handleProductEvent, but it calls onError and logs the error's name instead
        // of the event's action.
        var processed = false
        callbacks?.let { callbacks ->
            val component: KlarnaComponent? = callbacks.klarnaComponentRef
            component?.let {
                val ref: KlarnaEventHandler? = callbacks.eventHandlerRef
                ref?.onError(component, error)
            }
            analyticsLoggerDelegate?.let { loggerDelegate ->
                val invokeEmitError = createAnalyticsEvent(Analytics.Event.MERCHANT_CALLBACK_CALLED).apply {
                    addPayload(
                        MerchantCallbackCalledPayload.create(
                            KlarnaEventHandler::class.java,
                            "onError",
                            error.name,
                        ),
                    )
                }
                loggerDelegate.logEvent(invokeEmitError)
            }
            processed = true
        }
        return processed
    }

    override fun <T> reportUnavailable(
        error: T,
        isDisabled: Boolean,
        apiUsed: String?,
        customInfo: String?,
        analyticsLoggerDelegate: AnalyticsLoggerDelegate?,
    ) where T : KlarnaMobileSDKError {
        // Runs first so that a registered handler receives onError before the message is logged;
        // its return value is ignored, so the log and event below happen whether or not a handler
        // exists.
        this.handleError(error, analyticsLoggerDelegate)
        // The message is built from parts: isDisabled=true, apiUsed="pay" and customInfo="timeout"
        // give "Klarna SDK is disabled by config overrides for action: pay. Error: timeout", while
        // isDisabled=false with both null gives "Klarna SDK is not available."
        val message = StringBuilder(if (isDisabled) "Klarna SDK is disabled by config overrides" else "Klarna SDK is not available")
            .apply {
                apiUsed?.let { append(" for action: $apiUsed") }
            }
            .apply {
                append('.')
            }
            .apply {
                customInfo?.let { append(" Error: $customInfo") }
            }
            .toString().also {
                this.logError(it)
            }
        // The event name depends only on isDisabled, and its message is the same text that was
        // just logged.
        val baseEvent = if (isDisabled) {
            AnalyticsEvent.create("sdkDisabled", message)
        } else {
            AnalyticsEvent.create("sdkNotAvailable", message)
        }
        baseEvent.apply {
            addParam("loggedFrom" to IntegrationControllerImpl::class.java.name)
            // The action param is skipped for a blank apiUsed, though the message still appends
            // it: apiUsed="" yields "... for action: ." with no action param.
            if (!apiUsed.isNullOrBlank()) {
                addParam("action" to apiUsed)
            }
        }
        // With a null delegate the event is built but not sent.
        analyticsLoggerDelegate?.logEvent(baseEvent)
    }
}
