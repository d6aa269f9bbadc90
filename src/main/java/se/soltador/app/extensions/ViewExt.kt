package se.soltador.app.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.measureAndGetHeight(): Float {
    val matchParentWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
        this.resources.displayMetrics.widthPixels,
        View.MeasureSpec.EXACTLY
    )
    // Mode 0 is UNSPECIFIED, so the height follows the content.
    val wrapHeightMeasureSpec =
        View.MeasureSpec.makeMeasureSpec(0, 0)

    // measure against the screen width only while no height is known yet
    if (this.isAttachedToWindow && measuredHeight == 0)
        this.measure(matchParentWidthMeasureSpec, wrapHeightMeasureSpec)

    // Stays 0 for a detached view that was never measured.
    return measuredHeight.toFloat()
}

/** Hides the soft keyboard that this view's window shows. */
fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/** Hides the soft keyboard of the activity's focused view, if one has focus. */
fun Activity.hideKeyboard() {
    currentFocus?.hideKeyboard()
}
