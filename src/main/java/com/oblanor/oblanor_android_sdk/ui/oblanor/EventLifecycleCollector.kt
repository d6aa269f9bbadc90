package com.oblanor.oblanor_android_sdk.ui.oblanor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 *
 * @param activity: [AppCompatActivity] used to keep track of the
 * Activity Lifecycle
 * @param eventName: [String] event name
 * @param oblanor: [Oblanor] Oblanor instance
 * */
class EventLifecycleCollector(
    private val activity: AppCompatActivity,
    private val eventName: String,
    private val oblanor: Oblanor
) {
    /**
     *
     * Repeats the [EventLauncher]'s `start(scope)` on the
     * [Lifecycle.State.STARTED] of the [AppCompatActivity]
     *
     * @see [EventLauncher]
     *
     * */
    suspend fun collect() {

        // The block starts each time the activity reaches STARTED and is cancelled when it drops
        // below. Coroutines launched on this scope are its children, so both stop with it and
        // restart on the next start.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {

            EventLauncher(
                eventName,
                oblanor
            ).start(this)
        }
    }
}
