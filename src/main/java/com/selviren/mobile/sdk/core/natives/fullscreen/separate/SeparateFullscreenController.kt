package com.selviren.mobile.sdk.core.natives.fullscreen.separate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.annotation.RestrictTo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.selviren.mobile.sdk.core.action.ActionMessenger
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.feature.FeatureActionController
import com.selviren.mobile.sdk.core.feature.separatefullscreen.SeparateFullscreenActionHandler
import com.selviren.mobile.sdk.core.feature.separatefullscreen.SeparateFullscreenActionMessenger
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.ui.dialog.DialogAbstraction
import com.selviren.mobile.sdk.core.ui.dialog.OnCreateDialogListener
import com.selviren.mobile.sdk.core.util.RandomUtil
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.failureOf
import com.selviren.mobile.sdk.core.webview.WebViewRegistry
import com.selviren.mobile.sdk.core.webview.WebViewWrapper
import fullscreen.listeners.EmptyViewClickListener
import fullscreen.listeners.FullscreenShowListener

/**
 * Class used to interface with the Separate fullscreen view and let the JS communicate with the native fullscreen.
 *
 * @param nativeFunctionsController reference to the [NativeFunctionsController] that will execute the fullscreen actions.
 * @property dependencyContainer The dependency container holding references to required classes.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class SeparateFullscreenController(
    val nativeFunctionsController: NativeFunctionsController,
    dependencyContainer: DependencyContainer?
) : DialogInterface, FeatureActionController {
    /**
     * The dialog hosting the separate fullscreen web view.
     */
    var dialog: Any? = null

    /**
     * The id of the separate fullscreen [WebView].
     */
    var webViewId: Int? = null

    /**
     * The pending dialog listener which is responsible to set the fullscreen configurations on the dialog.
     */
    var pendingDialogListener: WebViewDialogListener? = null

    /**
     * Held weakly, so after collection every analytics send becomes a no-op.
     */
    internal var dependencyContainer: DependencyContainer? by WeakReferenceDelegate(dependencyContainer)

    /**
     * Animation end listener, used to play the animation and hide the separate fullscreen at the end.
     */
    private val animationEndListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            hide()
        }
    }

    override fun createActionMessenger(): ActionMessenger {
        return SeparateFullscreenActionMessenger(
            SeparateFullscreenActionHandler(this, dependencyContainer?.analyticsLoggerDelegate),
            dependencyContainer?.analyticsLoggerDelegate
        )
    }

    /**
     * Method used to animate the web view vertically.
     *
     * @param position the position of the separate fullscreen, i.e., top, bottom or full screen.
     * @param isClosing whether the web view is animated out and the separate fullscreen hidden at the end.
     * @param translation the height of the translation used in the animation.
     */
    fun animateWebView(position: String, isClosing: Boolean, translation: Float?) {
        try {
            val webView = getWebViewWrapper()?.webView
            // With no translation the offset defaults to -500; for Top it is negated to 500.
            // Opening animates from that offset to 0, e.g. Bottom with 300 goes 300 -> 0.
            var from = translation ?: -500f
            var to = 0f

            if (position == AddGiftCardBodyContent.Top.value) {
                from = -from
            }

            // Closing reverses the range, e.g. Bottom with 300 goes 0 -> 300 and Top goes 0 ->
            // -300.
            if (isClosing) {
                // Full has no offscreen offset to slide to, so it is hidden at once without
                // animating.
                if (position == AddGiftCardBodyContent.Full.value) {
                    hide()
                    return
                }
                to = from
                from = 0f
            }

            val animator = ObjectAnimator.ofFloat(webView, "translationY", from, to)
            animator.duration = 250
            animator.start()

            // Only a closing animation hides the dialog when it ends.
            if (isClosing) {
                animator.addListener(animationEndListener)
            }
        } catch (throwable: Throwable) {
            val errorMessage = (
                "Failed to animate web view to position $position in separate fullscreen. Error: ${
                    throwable.message
                }"
                )
            logError(errorMessage)
            // Animation errors are reported but never rethrown, so callers get no result from this
            // method.
            sendBuilder(AnalyticsEvent.create("failedToAnimateSeparateFullscreen", errorMessage))
        }
    }

    /**
     * Obtains the [WebViewWrapper] of the separate fullscreen view.
     *
     * @return The WebViewWrapper or null if it has been destroyed.
     */
    fun getWebViewWrapper(): WebViewWrapper? =
        webViewId?.let { id -> WebViewRegistry.instance.webViewReferences[id]?.get() }

    /**
     * Listener which modify the appearance of the dialog hosting the fullscreen web view.
     * Receive the desired configurations and lets the dialog be customized.
     */
    internal class WebViewDialogListener(
        private val webView: WebView,
        private val controller: SeparateFullscreenController,
        private val context: Context,
        private val configuration: FullscreenConfiguration
    ) : OnCreateDialogListener {
        override fun onDialogCreate(dialog: Dialog) {
            webView.setBackgroundColor(Color.TRANSPARENT)
            val config = configuration

            val positioning = config.position

            // A listener that always returns true consumes every touch, so the web content
            // receives none.
            if (config.touchable == false) {
                webView.setOnTouchListener { _, _ -> true }
            }

            // Full ignores the configured height. Otherwise a null height fills the parent and a
            // fractional one is truncated, e.g. 320.7 -> 320.
            val height =
                if (positioning != AddGiftCardBodyContent.Full.value) {
                    config.height?.toInt() ?: ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }

            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            when (positioning) {
                AddGiftCardBodyContent.Bottom.value -> {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }

                AddGiftCardBodyContent.Top.value -> {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                }

                else -> {
                    // Full has no anchor rule, so any offset left from an earlier animation is
                    // cleared.
                    webView.translationY = 0f
                }
            }

            webView.layoutParams = layoutParams

            (webView.parent as? ViewGroup)?.removeAllViews()
            // The web view is detached from its old parent first because a view with a parent
            // cannot be added to another. This also removes any siblings from that parent.
            val wrapper = RelativeLayout(context)
            wrapper.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val clickableView = View(context)
            clickableView.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            if (config.clickToDismiss == true) {
                clickableView.setOnClickListener(EmptyViewClickListener(clickableView, controller, config))
            }

            // Added before the web view so it sits underneath and only receives taps outside the
            // web view's area.
            wrapper.addView(clickableView)
            wrapper.addView(webView)

            // Top padding stays 0 while the sides and bottom follow the system bars. The insets
            // are returned unconsumed, so children still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(wrapper) { view, insets ->
                // Keeps the web view content clear of the system bars.
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
                insets
            }

            dialog.setContentView(wrapper)

            dialog.setOnKeyListener(BackKeyListener(controller))

            dialog.setOnShowListener(FullscreenShowListener(config, controller))

            // The listener is one-shot and is cleared once it has configured the dialog.
            controller.pendingDialogListener = null
        }

        class BackKeyListener(private val controller: SeparateFullscreenController) : DialogInterface.OnKeyListener {
            /**
             * Back is consumed, so the dialog is not closed by default handling. The web content
             * is told instead and decides what to do.
             */
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event?.action != KeyEvent.ACTION_UP) return true
                    // Short random id correlating the message
                    val correlationId = RandomUtil.randomUUID().toString()
                        .replace("-", "").substring(0..6)

                    // The id is the first 7 of the 32 hex characters of a UUID with its dashes
                    // removed.
                    controller.nativeFunctionsController.sendMessage(
                        WebViewMessage(
                            "backButtonPressed",
                            "Native",
                            "*",
                            correlationId,
                            emptyMap(),
                            null
                        )
                    )
                    return true
                }
                return false
            }
        }
    }

    /**
     * Method used to destroy the separate fullscreen web view.
     */
    fun destroyWebView() {
        val webView = getWebViewWrapper()
        webView?.let {
            try {
                // Marked destroyed before anything is torn down, so the wrapper is already flagged
                // while it is removed from tracking.
                webView.isDestroyed = true
                (nativeFunctionsController.webViewStateControllerReference.get())?.webViewWrappers?.remove(webView)
                val registry = WebViewRegistry.instance
                webViewId?.let { id ->
                    synchronized(registry.webViewReferences) {
                        // Removed while holding the lock on the shared map that other code also
                        // reads.
                        registry.webViewReferences.remove(id)
                    }
                }
                val wv = webView.webView
                val parent = (wv?.parent as? ViewGroup)
                if (parent != null && wv != null) {
                    // The view is detached from the hierarchy before destroy() is called.
                    parent.removeView(wv)
                }
                wv?.removeAllViews()
                wv?.destroy()
                // Cleared last, so a later call finds no wrapper and does nothing. If an earlier
                // step throws, the id stays set.
                this.webViewId = null
            } catch (throwable: Throwable) {
                logError("Failed to destroy fullscreen web view. Error: ${throwable.message}")
            }
        }
    }

    /**
     * Dismisses the separate fullscreen dialog and deletes the dialog and the pending dialog listener.
     */
    override fun dismiss() {
        this.dialog = null
        pendingDialogListener = null
    }

    /**
     * Cancels the separate fullscreen dialog and deletes the dialog and the pending dialog listener.
     */
    override fun cancel() {
        this.dialog = null
        pendingDialogListener = null
    }

    /**
     * Method used to hide the separate fullscreen dialog.
     */
    fun hide(): Result<Unit> {
        // Copied into a local so the null check and the cast act on the same instance.
        val dialog = dialog
        if (dialog != null) {
            sendBuilder(createAnalyticsEvent(Analytics.Event.SEPARATE_FULLSCREEN_HIDE_CALLED))
            // Errors from the cast or from dismiss() become a failure Result and are never
            // rethrown. destroyWebView() handles its own errors.
            return try {
                (dialog as DialogAbstraction).dismiss()
                destroyWebView()
                val success = Result.success(Unit)
                sendHideResult(success)
                success
            } catch (throwable: Throwable) {
                val errorMessage = throwable.message ?: "Failed to dismiss the separate fullscreen dialog"
                sendBuilder(AnalyticsEvent.create("failedToHideSeparateFullscreen", errorMessage))
                logError(errorMessage)
                val failure: Result<Unit> = failureOf(errorMessage)
                sendHideResult(failure)
                failure
            }
        }
        // A missing dialog is reported as a failure, and the hide-called event is not sent.
        val errorMessage = "Failed to hide separate fullscreen. Error: Missing dialog."
        val analyticsEvent = AnalyticsEvent.create("failedToHideSeparateFullscreen", errorMessage)
        sendBuilder(analyticsEvent)
        logError(errorMessage)
        val failure: Result<Unit> = failureOf(errorMessage)
        sendHideResult(failure)
        return failure
    }
}
