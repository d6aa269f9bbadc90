/*
 * Wires the authentication-browser feature together. createActionMessenger builds an action
 * handler and a messenger that share the container's analytics logger, and the messenger later
 * calls back into this controller for its URL patterns, its dependencies and its analytics
 * helpers. trackEvent and trackError attach a payload to each event they log, holding the URL, the
 * native browser support flag and the redirect URI. ActivityResultHandler turns the outcome of the
 * opened browser activity into a ShowAuthenticationBrowserResponse, which it hands to the callback
 * the messenger supplies, and logs a matching event or error. The default URL patterns accept only
 * https URLs, with optional subdomains and an optional path or query.
 */
package com.selviren.mobile.sdk.core.feature.authenticationbrowser

import android.app.Activity
import android.content.Intent
import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.action.ActionMessenger
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.AuthenticationBrowserPayload
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.feature.FeatureActionController
import com.selviren.mobile.sdk.core.feature.authenticationbrowser.action.model.ShowAuthenticationBrowserResponse
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.NativeBrowserSupport
import com.selviren.mobile.sdk.core.natives.browser.ActivityResultListener
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.IntentUtils

/**
 * Class used to control the authentication browser feature.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class AuthenticationBrowserController(container: DependencyContainer?) : FeatureActionController {

    // region INTERNAL FIELDS
    private val containerDelegate: WeakReferenceDelegate<DependencyContainer?> =
        WeakReferenceDelegate(container)

    // Default URL patterns used when the configuration provides none
    internal val allowedUrlPatterns: List<String> = listOf(
        "^https://(([a-zA-Z0-9-]+\\.)+)?klarna\\.(net|com)((\\/|\\?).*)?\$",
        "^https://(([a-zA-Z0-9-]+\\.)+)?klarnacdn\\.net((\\/|\\?).*)?\$",
    )

    // endregion

    // region INTERNAL PROPERTIES
    internal val dependencyContainer by containerDelegate

    // endregion

    // region FUNCTIONS
    override fun createActionMessenger(): ActionMessenger {
        // The handler receives this controller, which is how the messenger later reaches it
        // through handler.controller. Both objects get the analytics logger as it is read at this
        // moment, so each gets null if the container or its logger is null now.
        val actionHandler = AuthenticationBrowserActionHandler(this, dependencyContainer?.analyticsLoggerDelegate)
        return AuthenticationBrowserMessenger(actionHandler, dependencyContainer?.analyticsLoggerDelegate)
    }
    // endregion

    // region ANALYTICS

    /**
     * Wrapper function for [Analytics.Event] to construct an event with the custom tabs payload.
     *
     * @param event: the event that will be logged
     * @param url: the url used to open the custom tabs
     */
    internal fun trackEvent(event: Analytics.Event, url: String) {
        // Builds the event from a predefined Analytics.Event, whereas trackError builds one from a
        // free-form name and cause. The payload values, such as native support and redirect URI,
        // are read anew on each call rather than cached.
        val analyticsEvent: AnalyticsEvent.Builder = createAnalyticsEvent(event).addPayload(
            AuthenticationBrowserPayload(
                url = url,
                nativeSupport = NativeBrowserSupport.isAuthenticationBrowserSupported(),
                redirectUri = IntentUtils.getRedirectUri()
            )
        )
        // When the container or its logger is null, the event is built but never logged, and no
        // error is raised.
        dependencyContainer?.analyticsLoggerDelegate?.logEvent(analyticsEvent)
    }

    /**
     * Wrapper function to construct an SDK error event with the custom tabs payload.
     *
     * @param errorName: the error that will be logged
     * @param causedBy: the message describing the cause
     * @param url: the url used to open the custom tabs
     */
    internal fun trackError(errorName: String, causedBy: String?, url: String) {
        // The cause goes to the log before the container is consulted, so it is recorded even when
        // analytics are unavailable.
        logError(causedBy)
        val analyticsEvent: AnalyticsEvent.Builder =
            AnalyticsEvent.create(errorName, causedBy).addPayload(
                AuthenticationBrowserPayload(
                    url = url,
                    nativeSupport = NativeBrowserSupport.isAuthenticationBrowserSupported(),
                    redirectUri = IntentUtils.getRedirectUri()
                )
            )
        dependencyContainer?.analyticsLoggerDelegate?.logEvent(analyticsEvent)
    }

    /**
     * [ActivityResultListener] for the authentication browser.
     *
     * @property url: the URL opened in the custom tabs
     * @property responseCallback: the callback receiving the [ShowAuthenticationBrowserResponse]
     */
    internal inner class ActivityResultHandler(
        private val url: String,
        private val responseCallback: (ShowAuthenticationBrowserResponse) -> Unit
    ) : ActivityResultListener {

        /**
         * Called when the browser activity could not be started. The error text is returned in
         * redirectUrl, which for Completed responses carries a message rather than a URL, and it
         * may be null.
         */
        override fun onActivityStartFailed(error: String?) {
            trackError("authenticationBrowserActivityStartFailureError", error, url)
            responseCallback(
                ShowAuthenticationBrowserResponse.Completed(
                    authenticationResult = AuthenticationResult.FAILED,
                    redirectUrl = error,
                )
            )
        }

        /**
         * Maps the result code to a response. RESULT_OK with data gives a Redirect. RESULT_OK
         * without data gives FAILED. RESULT_CANCELED gives USER_CANCELED. Any other code gives
         * FAILED, with the code in the message; for example, 5 becomes "Authentication failed with
         * an unexpected activity result: 5".
         */
        override fun onActivityResult(resultCode: Int, resultIntent: Intent?) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val redirectUri = resultIntent?.data
                    if (redirectUri != null) {
                        responseCallback(ShowAuthenticationBrowserResponse.Redirect(redirectUri))
                        // On success and on cancel the response is delivered before the event is
                        // tracked, while on the failure branches the error is tracked first.
                        trackEvent(Analytics.Event.AUTHENTICATION_BROWSER_REDIRECTED, url)
                    } else {
                        // Both the name and the message are chosen from the same test. A null
                        // intent gives the missing-intent pair, and an intent whose data is null
                        // gives the missing-URL pair.
                        val errorName = if (resultIntent == null) {
                            "authenticationBrowserMissingIntentError"
                        } else {
                            "authenticationBrowserMissingUrlError"
                        }
                        val errorMessage = if (resultIntent == null) {
                            "Response Intent is null."
                        } else {
                            "Redirect URL is missing."
                        }
                        trackError(errorName, errorMessage, url)
                        responseCallback(
                            ShowAuthenticationBrowserResponse.Completed(
                                authenticationResult = AuthenticationResult.FAILED,
                                redirectUrl = errorMessage
                            )
                        )
                    }
                }

                Activity.RESULT_CANCELED -> {
                    // A cancel carries no message, so sendResponse emits only the success and
                    // reason parameters for it.
                    responseCallback(
                        ShowAuthenticationBrowserResponse.Completed(
                            authenticationResult = AuthenticationResult.USER_CANCELED,
                            redirectUrl = null
                        )
                    )
                    trackEvent(Analytics.Event.AUTHENTICATION_BROWSER_USER_CANCELLED, url)
                }

                else -> {
                    // Any code other than OK or CANCELED lands here, including custom codes that
                    // the browser activity may set.
                    val failedMessage = "Authentication failed with an unexpected activity result: $resultCode"
                    trackError("authenticationBrowserActivityResultError", failedMessage, url)
                    responseCallback(
                        ShowAuthenticationBrowserResponse.Completed(
                            authenticationResult = AuthenticationResult.FAILED,
                            redirectUrl = failedMessage
                        )
                    )
                }
            }
        }
    }

    // endregion
}
