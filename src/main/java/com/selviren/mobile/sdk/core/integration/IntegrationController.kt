/*
 * Declares the per-component integration state and the routing of merchant callbacks that the
 * implementation in this package keeps. It covers identifiers, configuration values with paired
 * setters, and the paths that forward product events and errors to a registered handler. Each
 * setter takes an optional analytics delegate, so a change can be recorded as well as stored. The
 * event and error methods return whether a callback registration existed.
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
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal interface IntegrationController {

    /**
     * Both identifiers are nullable; the implementation reads them from IntegrationIdentifiers,
     * whose create() gives both the same value.
     */
    val componentId: String?
    val sessionId: String?
    val integration: Integration

    val returnUrl: String?
    var productOptions: KlarnaProductOptions
    val resourceEndpoint: KlarnaResourceEndpoint
    val theme: KlarnaTheme
    val products: Set<KlarnaProduct>
    val region: KlarnaRegion?
    val environment: KlarnaEnvironment?
    val eventHandler: KlarnaEventHandler?
    val loggingLevel: KlarnaLoggingLevel

    /**
     * Setters are used instead of public vars so that each change can also be reported to
     * analytics; a null delegate stores the value without logging.
     */
    fun setResourceEndpoint(
        resourceEndpoint: KlarnaResourceEndpoint,
        delegate: AnalyticsLoggerDelegate?,
    )
    fun setTheme(theme: KlarnaTheme, delegate: AnalyticsLoggerDelegate?)
    fun setRegion(region: KlarnaRegion?, delegate: AnalyticsLoggerDelegate?)
    fun setEnvironment(environment: KlarnaEnvironment?, delegate: AnalyticsLoggerDelegate?)
    fun setReturnUrl(returnUrl: String?, delegate: AnalyticsLoggerDelegate?)
    fun setComponentCallback(
        component: KlarnaComponent,
        eventHandler: KlarnaEventHandler?,
        delegate: AnalyticsLoggerDelegate?,
    )
    fun setLoggingLevel(level: KlarnaLoggingLevel)

    fun handleProductEvent(
        event: KlarnaProductEvent,
        analyticsLoggerDelegate: AnalyticsLoggerDelegate?,
    ): Boolean

    fun <T> handleError(
        error: T,
        analyticsLoggerDelegate: AnalyticsLoggerDelegate?,
    ): Boolean where T : KlarnaMobileSDKError

    /**
     * apiUsed and customInfo default to null, but analyticsLoggerDelegate has no default and comes
     * after them, so a call that skips the defaults must pass the delegate by name.
     */
    fun <T> reportUnavailable(
        error: T,
        isDisabled: Boolean,
        apiUsed: String? = null,
        customInfo: String? = null,
        analyticsLoggerDelegate: AnalyticsLoggerDelegate?,
    ) where T : KlarnaMobileSDKError
}
