/*
 * Handles the sandboxed browser action: it checks the url parameter, tries to open that url in a
 * custom tab through the handler's controller, and answers the sender with a success or failure
 * response. Every handled message is first logged as received. The show attempt then passes
 * through the blank check, the url safety check, the activity lookup, the custom tabs availability
 * check and finally the launch, and it stops at the first failure. Failures are logged and tracked
 * on the controller, and every path of the supported action forwards a response.
 */
package com.selviren.mobile.sdk.core.feature.sandboxbrowser

import com.selviren.mobile.sdk.core.action.ActionMessage
import com.selviren.mobile.sdk.core.action.ActionMessageSender
import com.selviren.mobile.sdk.core.action.ActionMessenger
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.ActionMessagePayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.URLPayload
import com.selviren.mobile.sdk.core.communication.extensions.getStringParam
import com.selviren.mobile.sdk.core.feature.sandboxbrowser.action.model.ShowSandboxBrowserRequest
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.failureOf
import com.selviren.mobile.sdk.core.util.platform.CustomTabsUtil
import com.selviren.mobile.sdk.core.util.platform.UrlSafetyChecker

/**
 * The handler supplies the controller that does the actual showing, plus the error text and
 * reporting used when that controller is gone.
 */
internal class SandboxBrowserActionMessenger(
    private val actionHandler: SandboxBrowserActionHandler,
    analyticsLoggerDelegate: AnalyticsLoggerDelegate?
) : ActionMessenger {

    /**
     * The delegate is read through WeakReferenceDelegate and may come back null, in which case the
     * safe calls below skip logging silently.
     */
    val analyticsLoggerDelegate: AnalyticsLoggerDelegate? by WeakReferenceDelegate(analyticsLoggerDelegate)

    override fun sendEvent(eventBuilder: AnalyticsEvent.Builder) {
        analyticsLoggerDelegate?.logEvent(eventBuilder)
    }

    /**
     * Only "showSandboxedInternalBrowser" is accepted; every other action name returns false.
     */
    override fun isAllowed(action: String): Boolean {
        return when (action) {
            "showSandboxedInternalBrowser" -> {
                true
            }
            else -> {
                false
            }
        }
    }

    override fun handle(actionMessage: ActionMessage, actionMessageSender: NativeFunctionsController) {
        // The receipt event is logged before dispatch, so unexpected actions are recorded too.
        val event = createAnalyticsEvent(Analytics.Event.ACTION_MESSAGE_RECEIVED)
        event.addPayload(ActionMessagePayload.fromMessage(actionMessage))
        analyticsLoggerDelegate?.logEvent(event)
        // Only one action is handled; any other action is logged as an error and gets no response.
        when (actionMessage.action) {
            "showSandboxedInternalBrowser" -> {
                val url: String? = actionMessage.params.getStringParam()

                // An input such as "   " fails here, and the early return skips both the
                // controller checks and reportHandled.
                if (url.isNullOrBlank()) {
                    val errorMessage = "The url parameter is null or blank."
                    reportInvalid(errorMessage, actionMessage)
                    sendResponse(failureOf(errorMessage), actionMessage, actionMessageSender)
                    return
                }

                ShowSandboxBrowserRequest(url)
                val controller = actionHandler.controller
                // Each failing branch below logs the error, tracks a named failure event, records
                // a false show result and yields a failure, in that order.
                val result: Result<Unit> = if (controller != null) {
                    val showCalledEvent = createAnalyticsEvent(Analytics.Event.SANDBOX_BROWSER_SHOW_CALLED)
                    showCalledEvent.addPayload(URLPayload(url))
                    // This event goes through the controller's container delegate rather than this
                    // messenger's own delegate, so one of them can be present while the other is
                    // null.
                    controller.dependencyContainer?.analyticsLoggerDelegate?.logEvent(showCalledEvent)
                    if (!UrlSafetyChecker.isSafe(url)) {
                        val errorMessage = "URL is unsafe."
                        controller.logError(errorMessage)
                        controller.trackFailedEvent(
                            "failedToShowSandboxedInternalBrowserUnsecureUrl",
                            errorMessage,
                            url
                        )
                        val failure: Result<Unit> = failureOf(errorMessage)
                        controller.trackShowResult(url)
                        failure
                    } else {
                        // A null container or view manager ends up here as a missing activity.
                        val activity = controller.dependencyContainer?.viewManager?.getActivity()
                        if (activity == null) {
                            val errorMessage = "Failed to find an Activity to open custom tabs."
                            controller.logError(errorMessage)
                            controller.trackFailedEvent("failedToShowSandboxedInternalBrowser", errorMessage, url)
                            val failure: Result<Unit> = failureOf(errorMessage)
                            controller.trackShowResult(url)
                            failure
                        } else if (!CustomTabsUtil.canOpenCustomTabs(activity)) {
                            val errorMessage = "Found no package that can open custom tabs."
                            controller.logError(errorMessage)
                            controller.trackFailedEvent("failedToShowSandboxedInternalBrowser", errorMessage, url)
                            val failure: Result<Unit> = failureOf(errorMessage)
                            controller.trackShowResult(url)
                            failure
                        } else if (controller.dependencyContainer?.customTabsController
                                ?.launch(activity, url, false, false, null) == false
                        ) {
                            // Only an explicit false from launch lands here.
                            val errorMessage = "Failed to open custom tabs."
                            controller.logError(errorMessage)
                            controller.trackFailedEvent("failedToShowSandboxedInternalBrowser", errorMessage, url)
                            val failure: Result<Unit> = failureOf(errorMessage)
                            controller.trackShowResult(url)
                            failure
                        } else {
                            // A missing container or tabs controller is not treated as a failure
                            Result.success(Unit)
                        }
                    }
                } else {
                    // The handler no longer holds its controller
                    val errorMessage = actionHandler.controllerNullMessage
                    // No show result is tracked on this path because there is no controller to log
                    // it through.
                    actionHandler.reportMissingController(errorMessage, "handleShowSandboxBrowserRequest")
                    failureOf(errorMessage)
                }

                // Reached for both success and failure, unlike the blank url path above.
                reportHandled(actionMessage)
                sendResponse(result, actionMessage, actionMessageSender)
            } else -> logError("SandboxBrowserActionMessenger.handleMessage(): " +
                "Failed to handle unexpected message action: ${actionMessage.action}")
        }
    }

    /**
     * Maps the result onto a string payload. Success gives {"success": "true"}; a failure adds the
     * exception's message, which may itself be null.
     */
    fun sendResponse(
        result: Result<Unit>,
        actionMessage: ActionMessage,
        actionMessageSender: ActionMessageSender
    ) {
        val failureCause = result.exceptionOrNull()
        val payload = if (failureCause == null) {
            mapOf("success" to "true")
        } else {
            mapOf("success" to "false", "message" to failureCause.message)
        }
        // The response always uses this fixed action name, whatever the outcome.
        forwardMessage(
            actionMessage,
            "showSandboxedInternalBrowserResponse",
            payload,
            actionMessageSender
        )
    }
}
