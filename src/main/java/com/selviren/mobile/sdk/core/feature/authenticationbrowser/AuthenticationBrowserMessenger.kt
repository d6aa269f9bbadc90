/*
 * Handles the single showAuthenticationBrowser action from the WebView and sends a
 * showAuthenticationBrowserResponse back through forwardMessage. handle logs the incoming message
 * and then runs its checks in a fixed order: a non-blank url, a reachable controller, no browser
 * already in progress, a URL matching an allowed pattern, and an available Activity. Only after
 * all of these pass does it open a custom tab. Every later outcome, whether an early failure or
 * the browser's activity result, flows through one callback into sendResponse. The analytics
 * logger is read through a WeakReferenceDelegate, and logging is skipped whenever it is null.
 */
package com.selviren.mobile.sdk.core.feature.authenticationbrowser

import com.selviren.mobile.sdk.core.action.ActionMessage
import com.selviren.mobile.sdk.core.action.ActionMessenger
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.ActionMessagePayload
import com.selviren.mobile.sdk.core.communication.extensions.getUrl
import com.selviren.mobile.sdk.core.feature.authenticationbrowser.action.model.ShowAuthenticationBrowserRequest
import com.selviren.mobile.sdk.core.feature.authenticationbrowser.action.model.ShowAuthenticationBrowserResponse
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.failureOf
import com.selviren.mobile.sdk.core.util.platform.getQueryParameterOrNull

/**
 * Class used to process authentication browser action messages coming from the WebView.
 *
 * @property handler [AuthenticationBrowserActionHandler] providing the [AuthenticationBrowserController].
 */
internal class AuthenticationBrowserMessenger(
    private val handler: AuthenticationBrowserActionHandler,
    analytics: AnalyticsLoggerDelegate?
) : ActionMessenger {

    // region INTERNAL FIELDS

    /**
     * Reference to analytics delegate
     */
    private val analyticsDelegate: WeakReferenceDelegate<AnalyticsLoggerDelegate?> =
        WeakReferenceDelegate(analytics)

    // endregion

    // region INTERNAL PROPERTIES
    private val analyticsLoggerDelegate by analyticsDelegate
    // endregion

    // region FUNCTIONS

    override fun sendEvent(event: AnalyticsEvent.Builder) {
        analyticsLoggerDelegate?.logEvent(event)
    }

    /**
     * The check is an exact, case-sensitive match against a one-element list, so only
     * "showAuthenticationBrowser" is accepted.
     */
    override fun isAllowed(action: String): Boolean {
        val actions = listOf<String>(
            "showAuthenticationBrowser"
        )
        return actions.contains(action)
    }

    /**
     * Receipt is logged before any validation, so rejected requests are still recorded as
     * received.
     */
    override fun handle(message: ActionMessage, controller: NativeFunctionsController) {

        val params = message.params
        val eventBuilder = createAnalyticsEvent(Analytics.Event.ACTION_MESSAGE_RECEIVED)
        eventBuilder.addPayload(ActionMessagePayload.fromMessage(message))
        analyticsLoggerDelegate?.logEvent(eventBuilder)

        // Check the action type, report the event and process the request.
        when (message.action) {
            "showAuthenticationBrowser" -> {
                val url = params.getUrl()
                if (url.isNullOrBlank()) {
                    val errorMessage = "The url parameter is null or blank."
                    // This path calls sendResponse directly, not responseCallback, so
                    // reportHandled is not invoked for a blank url.
                    reportInvalid(errorMessage, message)
                    sendResponse(
                        message = message,
                        response = ShowAuthenticationBrowserResponse.Completed(
                            authenticationResult = AuthenticationResult.FAILED,
                            redirectUrl = errorMessage
                        ),
                        controller = controller
                    )
                    return
                }
                // String.toBoolean yields true only for "true", in any letter case. A missing
                // parameter, "1", "yes" and similar values all give false.
                val ephemeralSession = params["ephemeralSession"]?.toBoolean() ?: false
                val request = ShowAuthenticationBrowserRequest(url, ephemeralSession)
                // This callback is used both for the immediate failures below and, through
                // ActivityResultHandler, for the browser's later result. As a result, every
                // outcome that uses it is reported as handled and then answered to the WebView.
                val responseCallback: (ShowAuthenticationBrowserResponse) -> Unit = { response ->
                    reportHandled(message)
                    sendResponse(message, response, controller)
                }
                val missingControllerMessage = handler.controllerMissingMessage
                val browserController = handler.controller
                if (browserController == null) {
                    // In this case the missing controller is only reported and logged through the
                    // handler before returning, and the WebView receives no
                    // showAuthenticationBrowserResponse.
                    handler.reportMissingController(missingControllerMessage, "handleShowAuthenticationBrowser")
                    failureOf<Unit>(missingControllerMessage)
                    return
                }

                // START is tracked before the in-progress check, so a rejected duplicate request
                // logs both START and ALREADY_IN_PROGRESS.
                browserController.trackEvent(Analytics.Event.AUTHENTICATION_BROWSER_START, request.url)
                // Comparing with true treats a null container or a null customTabsController as
                // not in progress, so such a request proceeds to the later checks.
                if (browserController.dependencyContainer?.customTabsController?.isInProgress() == true) {
                    val errorMessage = "Authentication browser is already in progress."
                    browserController.trackEvent(
                        Analytics.Event.AUTHENTICATION_BROWSER_ALREADY_IN_PROGRESS,
                        request.url
                    )
                    responseCallback(
                        ShowAuthenticationBrowserResponse.Completed(
                            authenticationResult = AuthenticationResult.ALREADY_IN_PROGRESS,
                            redirectUrl = errorMessage
                        )
                    )
                    failureOf<Unit>(errorMessage)
                    return
                }

                // Configured URL patterns take precedence over the built-in ones
                val allowedUrls = browserController.dependencyContainer?.coreAssetsController?.getConfigFile()
                    ?.configuration?.featureToggles?.authenticationBrowser?.allowedUrls
                    ?: browserController.allowedUrlPatterns
                val isAllowedUrl = allowedUrls.any { pattern ->
                    try {
                        Regex(pattern, RegexOption.IGNORE_CASE).matches(request.url)
                    } catch (e: Throwable) {
                        browserController.logError("Failed to parse regex: $pattern. Error: ${e.message}")
                        false
                    }
                }
                if (!isAllowedUrl) {
                    val errorMessage = "URL is not whitelisted."
                    browserController.trackError(
                        "authenticationBrowserUrlNotWhitelistedError",
                        errorMessage,
                        request.url
                    )
                    responseCallback(
                        ShowAuthenticationBrowserResponse.Completed(
                            authenticationResult = AuthenticationResult.FAILED,
                            redirectUrl = errorMessage
                        )
                    )
                    failureOf<Unit>(errorMessage)
                    return
                }

                // A null container also yields a null activity, so this check fails in that case
                // too.
                val activity = browserController.dependencyContainer?.viewManager?.activity
                if (activity == null) {
                    val errorMessage = "Failed to find an Activity to open custom tabs."
                    browserController.trackError(
                        "authenticationBrowserFoundNoActivityError",
                        errorMessage,
                        request.url
                    )
                    responseCallback(
                        ShowAuthenticationBrowserResponse.Completed(
                            authenticationResult = AuthenticationResult.FAILED,
                            redirectUrl = errorMessage
                        )
                    )
                    failureOf<Unit>(errorMessage)
                    return
                }

                val customTabsController = browserController.dependencyContainer?.customTabsController
                // Short-circuit evaluation means openCustomTab is not called when
                // customTabsController is null. A false return value is handled the same way as a
                // missing controller. ActivityResultHandler carries responseCallback, so the
                // browser's eventual result is answered through the same path as the failures
                // above.
                val failedToOpen = customTabsController == null || !customTabsController.openCustomTab(
                    activity,
                    request.url,
                    request.ephemeralSession,
                    false,
                    browserController.ActivityResultHandler(request.url, responseCallback)
                )
                if (failedToOpen) {
                    val errorMessage = "Failed to open custom tabs."
                    browserController.trackError(
                        "authenticationBrowserFailedToOpenCustomTabError",
                        errorMessage,
                        request.url
                    )
                    responseCallback(
                        ShowAuthenticationBrowserResponse.Completed(
                            authenticationResult = AuthenticationResult.FAILED,
                            redirectUrl = errorMessage
                        )
                    )
                    failureOf<Unit>(errorMessage)
                }
            }

            else -> {
                // An unknown action is only logged, and no response is sent back to the WebView.
                val errorMessage =
                    "AuthenticationBrowserActionMessenger.handleMessage(): Failed to handle unexpected message action: ${message.action}"
                logError(errorMessage)
            }
        }
    }

    /**
     * Function used to format the response result of the authentication browser to a message that the
     * WebView will understand.
     */
    internal fun sendResponse(
        message: ActionMessage,
        response: ShowAuthenticationBrowserResponse,
        controller: NativeFunctionsController
    ) {
        // A Redirect yields success "true" plus the redirect's query parameters, while a Completed
        // yields success "false" with its result and optional message.
        val responseMessageParams: Map<String, String> = when (response) {
            is ShowAuthenticationBrowserResponse.Redirect -> {
                val successMap = mapOf(
                    "success" to "true",
                    "reason" to AuthenticationResult.REDIRECTED.value,
                )
                // Query parameters whose value is absent or blank are dropped. For example, a
                // redirect ending in ?code=abc&state= gives param.code=abc, and state is left out.
                val redirectMap: Map<String, String> =
                    response.uri.queryParameterNames.mapNotNull { parameter ->
                        val parameterValue = response.uri.getQueryParameterOrNull(parameter)?.takeIf { it.isNotBlank() }
                        parameterValue?.let { parameter to parameterValue }
                    }.toMap()
                // The "param." prefix keeps query keys from overwriting "success" or "reason",
                // even if the redirect has parameters with those names.
                successMap + redirectMap.mapKeys { "param.${it.key}" }
            }

            is ShowAuthenticationBrowserResponse.Completed -> {
                buildMap {
                    put("success", "false")
                    put("reason", response.authenticationResult.value)
                    // The message key is added only when redirectUrl is non-null. A user cancel
                    // therefore sends just success and reason, while failures send their error
                    // text.
                    response.redirectUrl?.let {
                        put("message", it)
                    }
                }
            }
        }

        // The same incoming message and controller are passed along, and the reply uses the fixed
        // action name showAuthenticationBrowserResponse.
        forwardMessage(
            message = message,
            action = "showAuthenticationBrowserResponse",
            params = responseMessageParams,
            controller = controller
        )
    }
    // endregion
}
