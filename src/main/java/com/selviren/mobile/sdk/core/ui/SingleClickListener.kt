package com.selviren.mobile.sdk.core.ui

import android.os.SystemClock
import android.view.View

import androidx.annotation.RestrictTo

/**
 * A special click listener to prevent multiple clicks on a View
 *
 * @param callback A callback will receive View as a parameter.
 */
@RestrictTo
class SingleClickListener(private val callback: (View?) -> Unit) : View.OnClickListener {
    private val debounceMillis = 250L
    private var lastClickTime = 0L
    override fun onClick(view: View?) {
        if ((SystemClock.elapsedRealtime() - lastClickTime) > debounceMillis) {
            // call only if there has been more than X ms since last event
            callback(view)
        }
        // Updated on every click, even ignored ones, so rapid repeated taps keep being dropped
        // until a pause longer than 250 ms.
        lastClickTime = SystemClock.elapsedRealtime()
    }

    companion object
}
