/*
 * Logs each Custom Tabs callback it receives, passing itself as the log source. Every override
 * except onNavigationEvent first hands the event to the base CustomTabsCallback and then logs its
 * name and arguments. extraCallbackWithResult is the other exception: it logs first and then
 * returns whatever the base returns. Being open, it serves as the parent of
 * CustomTabsStateCallback, whose overrides call into these methods before changing state.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.callback

import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.ExperimentalMinimizationCallback

import com.selviren.mobile.sdk.core.log.logMessage

/**
 * The class carries the experimental marker because onMinimized and onUnminimized belong to the
 * minimization API; the subclass opts in instead of propagating it.
 */
@ExperimentalMinimizationCallback
internal open class CustomTabsLoggingCallback : CustomTabsCallback() {
    override fun extraCallback(callbackName: String, args: Bundle?) {
        super.extraCallback(callbackName, args)
        // A null args bundle appears as the text "null" in the message, for example
        // "extraCallback: name, null".
        logMessage("extraCallback: $callbackName, $args", this)
    }

    /**
     * The log entry precedes delegation, and the base result, possibly null, is returned
     * unchanged.
     */
    override fun extraCallbackWithResult(callbackName: String, args: Bundle?): Bundle? {
        logMessage("extraCallbackWithResult: $callbackName, $args", this)
        return super.extraCallbackWithResult(callbackName, args)
    }

    override fun onActivityLayout(left: Int, top: Int, right: Int, bottom: Int, state: Int, extras: Bundle) {
        super.onActivityLayout(left, top, right, bottom, state, extras)
        logMessage("onActivityLayout: $left, $top, $right, $bottom, $state, $extras", this)
    }

    override fun onActivityResized(height: Int, width: Int, extras: Bundle) {
        super.onActivityResized(height, width, extras)
        logMessage("onActivityResized: $height, $width, $extras", this)
    }

    override fun onMessageChannelReady(extras: Bundle?) {
        super.onMessageChannelReady(extras)
        logMessage("onMessageChannelReady: $extras", this)
    }

    override fun onMinimized(extras: Bundle) {
        super.onMinimized(extras)
        logMessage("onMinimized: $extras", this)
    }

    /**
     * This override only logs and never invokes the base implementation, so a subclass calling
     * super here gets logging alone.
     */
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        logMessage("onNavigationEvent: $navigationEvent, $extras", this)
    }

    override fun onPostMessage(message: String, extras: Bundle?) {
        super.onPostMessage(message, extras)
        logMessage("onPostMessage: $message, $extras", this)
    }

    override fun onRelationshipValidationResult(
        relation: Int,
        requestedOrigin: Uri,
        result: Boolean,
        extras: Bundle?
    ) {
        super.onRelationshipValidationResult(relation, requestedOrigin, result, extras)
        logMessage("onRelationshipValidationResult: $relation, $requestedOrigin, $result, $extras", this)
    }

    override fun onUnminimized(extras: Bundle) {
        super.onUnminimized(extras)
        logMessage("onUnminimized: $extras", this)
    }

    override fun onWarmupCompleted(extras: Bundle) {
        super.onWarmupCompleted(extras)
        logMessage("onWarmupCompleted: $extras", this)
    }
}
