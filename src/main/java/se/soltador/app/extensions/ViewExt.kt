package se.soltador.app.extensions

import android.view.View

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
