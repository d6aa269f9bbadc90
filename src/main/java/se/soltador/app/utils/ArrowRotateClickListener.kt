/*
 * Rotates an arrow image and then reports a category toggle when a view is clicked. The arrow
 * turns over 300 ms with a decelerating curve, to 0 degrees when the row was expanded and to 180
 * degrees when it was collapsed. The expanded flag is fixed when the listener is built, so reusing
 * one listener would keep rotating to the same angle.
 */
package se.soltador.app.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import se.soltador.app.screen.booking.common.BookingChooseListable

class ArrowRotateClickListener(
    private val expanded: Boolean,
    private val arrowView: AppCompatImageView,
    private val onToggle: (BookingChooseListable.ServiceCategoryBookingChooseListable) -> Unit,
    private val category: BookingChooseListable.ServiceCategoryBookingChooseListable
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val animator: ValueAnimator = ObjectAnimator
            .ofFloat(
                arrowView,
                "rotation",
                (if (expanded) 0f else 180f)
            )
            .apply {
                interpolator = DecelerateInterpolator()
                startDelay = 0L
                duration = 300L
            }.also {
                it.start()
            }
        // The callback runs as soon as the animation starts, not when it ends, so the toggle and
        // the rotation happen together.
        onToggle(category)
    }
}
