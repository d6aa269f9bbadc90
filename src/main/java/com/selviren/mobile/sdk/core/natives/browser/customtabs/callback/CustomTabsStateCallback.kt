package com.selviren.mobile.sdk.core.natives.browser.customtabs.callback

import android.os.Bundle

import androidx.annotation.OptIn
import androidx.browser.customtabs.ExperimentalMinimizationCallback

import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsState

/**
 * Opt-in is inherited through the minimization overrides of the logging base class.
 */
@OptIn(ExperimentalMinimizationCallback::class)
internal class CustomTabsStateCallback : CustomTabsLoggingCallback() {
    var state: CustomTabsState = CustomTabsState.PREPARED
        private set

    override fun onMinimized(extras: Bundle) {
        super.onMinimized(extras)
        state = CustomTabsState.MINIMIZED
    }

    /**
     * Navigation events other than TAB_SHOWN and TAB_HIDDEN leave the state unchanged.
     */
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        super.onNavigationEvent(navigationEvent, extras)
        when (navigationEvent) {
            TAB_SHOWN -> state = CustomTabsState.SHOWN
            TAB_HIDDEN -> state = CustomTabsState.HIDDEN
        }
    }

    override fun onUnminimized(extras: Bundle) {
        super.onUnminimized(extras)
        state = CustomTabsState.SHOWN
    }

    override fun onWarmupCompleted(extras: Bundle) {
        super.onWarmupCompleted(extras)
        state = CustomTabsState.WARMED_UP
    }

    /**
     * Set from outside because disconnection is observed by the service connection, not by this
     * callback.
     */
    fun markDisconnected() {
        state = CustomTabsState.DISCONNECTED
    }

    /**
     * Moves to LAUNCHED only from PREPARED or WARMED_UP, so states already reported by the browser
     * are never overwritten.
     */
    fun markLaunched() {
        if (state == CustomTabsState.PREPARED || state == CustomTabsState.WARMED_UP) {
            state = CustomTabsState.LAUNCHED
        }
    }
}
