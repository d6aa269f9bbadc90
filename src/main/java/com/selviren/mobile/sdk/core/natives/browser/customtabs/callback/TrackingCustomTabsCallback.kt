package com.selviren.mobile.sdk.core.natives.browser.customtabs.callback

import android.os.Bundle
import androidx.annotation.OptIn
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.ExperimentalMinimizationCallback
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsConnectionState

/**
 * Class for Custom tabs callback that holds the current situation of the Custom tabs session and this is updated on the warmup and navigation events.
 */
@OptIn(markerClass = [ExperimentalMinimizationCallback::class])
internal class TrackingCustomTabsCallback : LoggingCustomTabsCallback() {

    /**
     * Stays PREPARED until a warmup, navigation, minimize or unminimize callback changes it.
     */
    private var _state = CustomTabsConnectionState.PREPARED

    fun setState(value: CustomTabsConnectionState) {
        _state = value
    }

    fun getState() = _state

    override fun onMinimized(extras: Bundle) {
        super.onMinimized(extras)
        setState(CustomTabsConnectionState.MINIMIZED)
    }

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        super.onNavigationEvent(navigationEvent, extras)
        // Only TAB_SHOWN and TAB_HIDDEN change the state; any other navigation event leaves it
        // unchanged.
        when (navigationEvent) {
            CustomTabsCallback.TAB_SHOWN -> {
                // Tab became visible for interaction.
                setState(CustomTabsConnectionState.SHOWN)
            }
            CustomTabsCallback.TAB_HIDDEN -> {
                // Tab was hidden from the user, either another Tab was brought to the foreground or the Custom Tab was dismissed via swipe.
                setState(CustomTabsConnectionState.HIDDEN)
            }
            else -> return
        }
    }

    override fun onUnminimized(extras: Bundle) {
        super.onUnminimized(extras)
        // A tab restored from minimized counts as SHOWN, since there is no separate unminimized
        // state.
        setState(CustomTabsConnectionState.SHOWN)
    }

    /**
     * Moves to WARMED_UP only from PREPARED, so a warmup arriving after launch keeps LAUNCHED or
     * SHOWN.
     */
    override fun onWarmupCompleted(extras: Bundle) {
        super.onWarmupCompleted(extras)
        if (_state == CustomTabsConnectionState.PREPARED) {
            setState(CustomTabsConnectionState.WARMED_UP)
        }
    }
}
