/*
 * Handles the two internal-browser action messages, showing or hiding a browser dialog through a
 * controller that handle reads from the shared InternalBrowserActionHandler state on each call.
 * Every message passed to handle first logs a received event. Show then runs a chain of checks
 * before it installs a close callback, records the sender as hostPostMessageSource and opens
 * InternalBrowserDialog. The checks are: url present, controller present, the same source if a
 * browser is already showing, and a safe url. The show outcome is always forwarded back as
 * showInternalBrowserResponse. Hide force-closes through the controller's observable when the
 * sender owns the browser; otherwise it reports the source mismatch through the installed close
 * callback, which answers the message that opened the browser.
 */
package com.selviren.mobile.sdk.core.feature.internalbrowser

import com.selviren.mobile.sdk.core.action.ActionMessage
import com.selviren.mobile.sdk.core.action.ActionMessenger
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.ActionMessagePayload
import com.selviren.mobile.sdk.core.analytics.model.payload.ResultPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.URLPayload
import com.selviren.mobile.sdk.core.communication.extensions.urlParam
import com.selviren.mobile.sdk.core.feature.internalbrowser.action.model.CloseInternalBrowserResponse
import com.selviren.mobile.sdk.core.feature.internalbrowser.action.model.HideInternalBrowserRequest
import com.selviren.mobile.sdk.core.feature.internalbrowser.action.model.InternalBrowserCloseType
import com.selviren.mobile.sdk.core.feature.internalbrowser.action.model.ShowInternalBrowserRequest
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.ui.dialog.internalbrowser.InternalBrowserDialog
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.failure
import com.selviren.mobile.sdk.core.util.platform.UrlSafetyChecker

/**
 * state supplies the controller reference, the missing-controller message and its reporting; the
 * analytics delegate is only handed to the property below.
 */
internal class InternalBrowserActionMessenger(
    private val state: InternalBrowserActionHandler,
    analyticsLoggerDelegate: AnalyticsLoggerDelegate?
) : ActionMessenger {

    /**
     * Stored through WeakReferenceDelegate; every read is null-checked, and a null delegate means
     * events are dropped without error.
     */
    val analyticsLoggerDelegate: AnalyticsLoggerDelegate? by WeakReferenceDelegate(analyticsLoggerDelegate)

    override fun sendEvent(builder: AnalyticsEvent.Builder) {
        analyticsLoggerDelegate?.logEvent(builder)
    }

    /**
     * Exact action names this messenger answers; isAllowed and the when branches in handle must
     * stay in step with this list.
     */
    private val actions = listOf("showInternalBrowser", "hideInternalBrowser")


    /**
     * Case-sensitive exact match, so for example "ShowInternalBrowser" is not allowed.
     */
    override fun isAllowed(action: String) = actions.contains(action)

    /**
     * Adds nothing to the ActionMessenger default; it only calls super.
     */
    override fun respond(message: ActionMessage) {
        super.respond(message)
    }

    /**
     * Dispatches on message.action; both state values are read once up front, so the two branches
     * use the same missing-controller message.
     */
    @Suppress("ComplexMethod", "LongMethod")
    override fun handle(message: ActionMessage, controller: NativeFunctionsController) {
        val controllerNullMessage = state.controllerNullMessage
        val controllerRef = state.controllerRef

        val source = message.sender
        val params = message.params

        // Report the action message received analytics event
        val event = createAnalyticsEvent(Analytics.Event.ACTION_MESSAGE_RECEIVED)
        // Logged before dispatch, so actions that fall through to the else branch are still
        // recorded.
        event.addPayload(ActionMessagePayload.fromMessage(message))
        analyticsLoggerDelegate?.logEvent(event)

        when (message.action) {
            "showInternalBrowser" -> {
                // run gives the show branch one Result: any return@run or the inner show result
                // lands here, and the response below is forwarded for every outcome, including a
                // blank url.
                val result: Result<Unit> = run {
                    val url = params.urlParam()
                    if (url.isNullOrBlank()) {
                        // Returning from run here skips reportHandled below; this message is only
                        // reported as invalid, though a failure response is still sent.
                        reportInvalid("The url parameter is null or blank.", message)
                        return@run "The url parameter is null or blank.".failure()
                    }

                    // Handed unchanged to the request and from there to InternalBrowserDialog.
                    val hideOnUrlParam = params["hideOnUrls"]
                    val request = ShowInternalBrowserRequest(
                        url = url,
                        hideOnUrls = hideOnUrlParam,
                        source = source
                    )
                    val showResult: Result<Unit> = run show@{
                        // Read on each message; when it yields null, the show fails with the
                        // state's missing-controller message.
                        val browserController = controllerRef.getValue(state, InternalBrowserActionHandler::controller)
                        if (browserController == null) {
                            state.reportMissingController(controllerNullMessage, "handleShowInternalBrowser")
                            return@show controllerNullMessage.failure()
                        }
                        val openCalledEvent = createAnalyticsEvent(Analytics.Event.INTERNAL_BROWSER_OPEN_CALLED)
                        openCalledEvent.addPayload(URLPayload(request.url))
                        browserController.logEvent(openCalledEvent)
                        // Another internal browser is already showing
                        if (browserController.hostPostMessageSource != null) {
                            // A non-null hostPostMessageSource marks an open browser. For example,
                            // if source A opened it and A asks again, the attempt is logged and
                            // allowed to continue. If B asks, it fails here, and neither the
                            // callback nor the source changes.
                            val openTwiceMessage = "Tried to show the internal browser while another one is already showing. Previous source: " +
                                "${browserController.hostPostMessageSource}. New source: ${request.source}"
                            val openTwiceEvent = AnalyticsEvent.create("internalBrowserTryingToOpenTwice", openTwiceMessage)
                            openTwiceEvent.addPayload(URLPayload(request.url))
                            browserController.logEvent(openTwiceEvent)
                            if (browserController.hostPostMessageSource != request.source) {
                                return@show (
                                    "Tried to show the internal browser with the wrong source. Expected source: " +
                                        "${browserController.hostPostMessageSource}. Received source: ${request.source}"
                                    ).failure()
                            }
                        }

                        // Checked after the source test, so a wrong-source request fails before
                        // its url is examined; an unsafe url also leaves the callback and the
                        // source untouched.
                        if (!UrlSafetyChecker.isSafe(request.url)) {
                            val unsafeMessage = "Failed to show the internal browser. URL ${request.url} is unsafe."
                            val unsafeEvent = AnalyticsEvent.create("internalBrowserRejectedUnsecureUrl", unsafeMessage)
                            unsafeEvent.addPayload(URLPayload(request.url))
                            browserController.logEvent(unsafeEvent)
                            return@show unsafeMessage.failure()
                        }

                        // The close callback is replaced only once the checks pass, so later close
                        // results answer this message.
                        browserController.onCloseInternalBrowser = onCloseInternalBrowserCallback(message, controller)

                        // Saved so a failed open can restore the previous owner; on a same-source
                        // re-show it already equals request.source.
                        val previousSource = browserController.hostPostMessageSource
                        // Set before the dialog opens, so a hideInternalBrowser from this sender
                        // can match it while the dialog is showing.
                        browserController.hostPostMessageSource = request.source
                        val openResult: Result<Unit> = try {
                            // Subscribes the controller to its own observable with false; hide
                            // publishes its force-close on this same observable. Any Throwable
                            // from here or from the dialog is caught below.
                            browserController.observable.subscribe(browserController, false)
                            // A missing dependency container, view manager or activity gives a
                            // failure result instead of an exception.
                            val activity = browserController.dependencyContainer?.viewManager?.activity
                            if (activity != null) {
                                InternalBrowserDialog.show(
                                    activity,
                                    browserController.dependencyContainer,
                                    request.url,
                                    request.hideOnUrls,
                                    false
                                )
                                Result.success(Unit)
                            } else {
                                val missingActivityMessage = "Failed to show the internal browser. Error: Missing activity."
                                browserController.logError(missingActivityMessage)
                                browserController.logEvent(
                                    AnalyticsEvent.create("internalBrowserFailedToOpen", missingActivityMessage)
                                )
                                missingActivityMessage.failure()
                            }
                        } catch (e: Throwable) {
                            val errorMessage = "Failed to show the internal browser.\nError: ${e.message}"
                            browserController.logError(errorMessage)
                            browserController.logEvent(AnalyticsEvent.create("internalBrowserFailedToOpen", errorMessage))
                            errorMessage.failure()
                        }
                        // Only the owner is rolled back; the close callback installed above stays
                        // in place after a failed open.
                        if (openResult.isFailure) {
                            browserController.hostPostMessageSource = previousSource
                        }
                        // Logged for both outcomes, with ResultPayload carrying the success flag.
                        val openResultEvent = createAnalyticsEvent(Analytics.Event.INTERNAL_BROWSER_OPEN_RESULT)
                        openResultEvent.addPayload(URLPayload(request.url))
                        openResultEvent.addPayload(ResultPayload(openResult.isSuccess))
                        browserController.logEvent(openResultEvent)
                        openResult
                    }
                    // Reached for every outcome of the show block, including a missing controller,
                    // a wrong source and an unsafe url.
                    reportHandled(message)
                    showResult
                }

                // Response params: success as the string "true", or "false" plus the failure's
                // message, for example the wrong-source text naming both sources.
                forwardMessage(
                    message = message,
                    action = "showInternalBrowserResponse",
                    params = result.fold(
                        onSuccess = {
                            mapOf("success" to "true")
                        },
                        onFailure = {
                            mapOf(
                                "success" to "false",
                                "message" to it.message
                            )
                        }
                    ),
                    controller = controller
                )
            }

            "hideInternalBrowser" -> {
                // The hide request carries only the sender, which decides whether this sender owns
                // the open browser.
                val hideRequest = HideInternalBrowserRequest(source = source)

                // With no controller, the missing-controller report is made, nothing is sent back,
                // and the message is still marked handled.
                val browserController = controllerRef.getValue(state, InternalBrowserActionHandler::controller)
                if (browserController == null) {
                    state.reportMissingController(controllerNullMessage, "handleHideInternalBrowser")
                    controllerNullMessage.failure<Unit>()
                } else {
                    browserController.logEvent(createAnalyticsEvent(Analytics.Event.INTERNAL_BROWSER_CLOSE_WITH_REASON_CALLED))
                    // Owner match: only the force-close event is published, with null data; no
                    // response is sent from here.
                    if (browserController.hostPostMessageSource == hideRequest.source) {
                        browserController.observable.publish("com.selviren.checkout.browser_FORCE_CLOSE", null)
                    } else {
                        // Mismatch: the error goes through the callback installed by the last show
                        // that passed its checks, so the hideInternalBrowserResponse answers that
                        // show message, not this hide message.
                        val onCloseInternalBrowser = browserController.onCloseInternalBrowser
                        if (onCloseInternalBrowser != null) {
                            val wrongSourceMessage = "Failed to close the internal browser because of wrong source. Expected source: " +
                                "${browserController.hostPostMessageSource}. Received source: ${hideRequest.source}"
                            onCloseInternalBrowser(wrongSourceMessage.failure(), InternalBrowserCloseType.SOURCE)
                            wrongSourceMessage.failure<Unit>()
                        } else {
                            // Without a callback, the mismatch is only logged, and no response
                            // reaches either sender.
                            browserController.logError(
                                "Can't send the internal browser close response because onCloseInternalBrowser callback is null."
                            )
                            "Can't send the internal browser close response because onCloseInternalBrowser callback is null."
                                .failure<Unit>()
                        }
                    }
                }
                // Called on every hide path, unlike the show branch, which skips it for a blank
                // url.
                reportHandled(message)
            }

            else -> {
                // Reached for any action other than the two above; nothing is forwarded back.
                logError("InternalBrowserActionMessenger.handleMessage(): Failed to handle unexpected message action: ${message.action}")
            }
        }
    }

    /**
     * Creates the callback that forwards the internal browser close results as response messages.
     */
    private fun onCloseInternalBrowserCallback(
        message: ActionMessage,
        controller: NativeFunctionsController
    ): (Result<CloseInternalBrowserResponse>, InternalBrowserCloseType) -> Unit = { result: Result<CloseInternalBrowserResponse>, closeType: InternalBrowserCloseType ->
        when (closeType) {
            // Hide-on-url closes are forwarded only on success, with the reason as the cause; a
            // failed result is dropped.
            InternalBrowserCloseType.HIDE_ON_URL -> {
                result.onSuccess {
                    forwardMessage(
                        message = message,
                        action = "hideOnUrlInternalBrowser",
                        params = mapOf("cause" to it.reason),
                        controller = controller
                    )
                }
            }

            // Source closes always answer: with the reason as source on success, or with the
            // failure's message, such as the wrong-source text sent by hide.
            InternalBrowserCloseType.SOURCE -> {
                forwardMessage(
                    message = message,
                    action = "hideInternalBrowserResponse",
                    params = result.fold(
                        onSuccess = {
                            mapOf(
                                "success" to "true",
                                "source" to it.reason
                            )
                        },
                        onFailure = {
                            mapOf(
                                "success" to "false",
                                "message" to it.message
                            )
                        }
                    ),
                    controller = controller
                )
            }

            else -> {}
        }
    }
}
