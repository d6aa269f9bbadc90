/*
 * Builds a non-cancelable fullscreen dialog around the integration's WebView inside the current
 * activity and reports each reason it could not. createFullscreenDialog needs
 * integrationComponents to be set first and the container to still provide an activity; its result
 * says whether a dialog now exists. The class also acts as a coroutine scope on the main thread
 * and as the dialog interface handed to the factory, where cancel and dismiss only drop the
 * snapshot view.
 */
package com.selviren.mobile.sdk.core.natives.fullscreen.moving

import android.content.DialogInterface
import com.selviren.mobile.sdk.activity.ErrorMessageBuilder
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.WebViewPayload
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.IntegrationComponents
import com.selviren.mobile.sdk.core.ui.dialog.DialogAbstraction
import com.selviren.mobile.sdk.core.ui.dialog.webview.WebViewDialogFactory
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import se.soltador.app.prod.R

internal class MovingFullscreenController(dependencyContainer: DependencyContainer?) :
    CoroutineScope, DialogInterface {

    /**
     * Read through WeakReferenceDelegate and may be null, in which case no activity is found and
     * no analytics are sent.
     */
    private val dependencyContainer: DependencyContainer? by WeakReferenceDelegate(dependencyContainer)

    private val job = Job()

    /**
     * Coroutines launched in this scope run on the main dispatcher as children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var state: MovingFullscreenState = MovingFullscreenState.Gone
    private var errorMessage: String? = null
    /**
     * Must be assigned before createFullscreenDialog; without it the WebView lookup yields null
     * and creation fails.
     */
    var integrationComponents: IntegrationComponents? by WeakReferenceDelegate()
    private var dialog: DialogAbstraction? = null
    private var dialogTag: Int? = null
    private var snapshot: SnapshotImageView? = null

    /**
     * Returns true only when a dialog was built; the field is overwritten either way, so a failed
     * call also clears any previously stored dialog.
     */
    fun createFullscreenDialog(): Boolean {
        var dialog: DialogAbstraction? = null
        try {
            val webView = integrationComponents?.getWebView()
            val activity = dependencyContainer?.viewManager?.getActivity()
            if (webView != null && activity != null) {
                dialog = WebViewDialogFactory.create(
                    activity,
                    R.style.FadingDialogTheme_KlarnaInAppSDK,
                    this,
                    webView
                )
                dialog.apply {
                    setCancelable(false)
                }
            } else {
                // When both lookups fail, only the missing WebView is reported.
                if (webView == null) {
                    reportEvent(
                        eventName = "failedToCreateFullscreenDialog",
                        logMessage = "MovingFullscreenController: Failed to create fullscreen dialog in moving fullscreen. Error: WebView reference is null in moving fullscreen",
                        description = "WebView reference is null in moving fullscreen"
                    )
                } else {
                    reportEvent(
                        eventName = "failedToCreateFullscreenDialog",
                        logMessage = "MovingFullscreenController: Failed to create fullscreen dialog in moving fullscreen. Error: Couldn't find activity instance in moving fullscreen",
                        description = "Couldn't find activity instance in moving fullscreen"
                    )
                }
            }
        } catch (e: Throwable) {
            val message = ErrorMessageBuilder.build(
                throwable = e,
                preMessage = StringBuilder("Failed to create fullscreen dialog in moving fullscreen. Error: ")
            )
            reportEvent(
                eventName = "failedToCreateFullscreenDialog",
                logMessage = "MovingFullscreenController: $message",
                description = message
            )
            // A dialog built before the exception is discarded so the call counts as a failure.
            dialog = null
        }

        this.dialog = dialog
        if (dialog == null) {
            // Each failure path therefore produces two error log lines: the specific reason and
            // this one.
            logError("MovingFullscreenController: Failed to move the webView in moving fullscreen. Error: Missing fullscreen dialog")
            return false
        }

        return true
    }

    /**
     * Always logs; the analytics event is sent only when the container and its analytics manager
     * are available, carrying a WebView payload and, if given, the message action. None of the
     * calls in this class pass a webViewMessage.
     */
    private fun reportEvent(
        eventName: String,
        logMessage: String,
        description: String,
        webViewMessage: WebViewMessage? = null,
    ) {
        logError(logMessage)

        dependencyContainer?.analyticsManager?.let { analyticsManager ->
            val event = AnalyticsEvent.create(
                name = eventName,
                message = description
            ).apply {
                // The WebView is read again at send time and may be null here, for example when it
                // was the reason creation failed.
                addPayload(WebViewPayload.create(integrationComponents?.getWebView(), null))
                webViewMessage?.let { message ->
                    addParam("messageAction" to message.action)
                }
            }
            analyticsManager.logEvent(event)
        }
    }

    /**
     * Cancel and dismiss only release the snapshot reference; they do not close the stored dialog.
     */
    override fun cancel() {
        snapshot = null
    }

    override fun dismiss() {
        snapshot = null
    }

    companion object

}
