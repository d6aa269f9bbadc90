/*
 * Logs each of the four overridden Custom Tabs events (minimize, unminimize, navigation, warmup)
 * at debug level, together with its extras, and does nothing else. Because the class is open, a
 * subclass can call super to keep the log line and then add its own handling.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.callback

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.ExperimentalMinimizationCallback
import com.selviren.mobile.sdk.core.log.logDebug

/**
 * Class for logging the [CustomTabsCallback] related information to console.
 */
@ExperimentalMinimizationCallback
open class LoggingCustomTabsCallback : CustomTabsCallback() {
    override fun onMinimized(extras: Bundle) {
        logDebug("onMinimized: $extras", this)
    }

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        logDebug("onNavigationEvent: $navigationEvent, $extras", this)
    }

    override fun onUnminimized(extras: Bundle) {
        logDebug("onUnminimized: $extras", this)
    }

    override fun onWarmupCompleted(extras: Bundle) {
        logDebug("onWarmupCompleted: $extras", this)
    }
}
