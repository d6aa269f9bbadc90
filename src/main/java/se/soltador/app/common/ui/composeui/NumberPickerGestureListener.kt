/*
 * Gesture listener for single taps and double taps. Each handler works through a Handler on the
 * main looper and then returns what the base listener returns.
 */
package se.soltador.app.common.ui.composeui

import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent

class NumberPickerGestureListener : GestureDetector.SimpleOnGestureListener() {


    override fun onSingleTapUp(e: MotionEvent): Boolean {
        Handler(Looper.getMainLooper()).run {
            val runnable = null
            removeCallbacks(runnable)
            postDelayed(runnable, 200)
        }
        // SimpleOnGestureListener returns false, so the tap is not reported as consumed.
        return super.onSingleTapUp(e)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        Handler(Looper.getMainLooper()).run {
            val runnable = null
            removeCallbacks(runnable)
            postDelayed(runnable, 200)
        }
        return super.onDoubleTap(e)
    }
}
