/*
 * Tracks one Custom Tabs session as a CustomTabsConnectionState, starting at PREPARED. Browser
 * events move it to WARMED_UP, SHOWN, HIDDEN or MINIMIZED. CustomTabsServiceManager calls
 * markLaunched and markDisconnected when it launches the intent or resets. Each override calls the
 * logging parent first, so the event is logged before the state changes.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.callback

import android.os.Bundle

import androidx.annotation.OptIn
import androidx.browser.customtabs.ExperimentalMinimizationCallback

import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsConnectionState

@OptIn(ExperimentalMinimizationCallback::class)
internal class CustomTabsStateCallback : CustomTabsLoggingCallback() {
    /**
     * Only this class can write the state, and CustomTabsServiceManager.getState reads it.
     */
    var state: CustomTabsConnectionState = CustomTabsConnectionState.PREPARED
        private set

    override fun onMinimized(extras: Bundle) {
        super.onMinimized(extras)
        state = CustomTabsConnectionState.MINIMIZED
    }

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        super.onNavigationEvent(navigationEvent, extras)
        // Any other navigation code leaves the state as it was, since the when has no else branch.
        when (navigationEvent) {
            TAB_SHOWN -> state = CustomTabsConnectionState.SHOWN
            TAB_HIDDEN -> state = CustomTabsConnectionState.HIDDEN
        }
    }

    override fun onUnminimized(extras: Bundle) {
        super.onUnminimized(extras)
        state = CustomTabsConnectionState.SHOWN
    }

    override fun onWarmupCompleted(extras: Bundle) {
        super.onWarmupCompleted(extras)
        // Warmup only upgrades a fresh callback, so a late warmup cannot move LAUNCHED or SHOWN
        // backwards.
        if (state == CustomTabsConnectionState.PREPARED) {
            state = CustomTabsConnectionState.WARMED_UP
        }
    }

    fun markDisconnected() {
        state = CustomTabsConnectionState.DISCONNECTED
    }

    fun markLaunched() {
        // Launch is recorded only from PREPARED or WARMED_UP, so later states such as SHOWN or
        // DISCONNECTED are kept.
        if (state == CustomTabsConnectionState.PREPARED || state == CustomTabsConnectionState.WARMED_UP) {
            state = CustomTabsConnectionState.LAUNCHED
        }
    }
}
