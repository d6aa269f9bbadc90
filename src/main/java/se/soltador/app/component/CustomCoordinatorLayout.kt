/*
 * A CoordinatorLayout whose touch handling wraps the base implementation and swallows any
 * IllegalArgumentException it throws. The three constructors only forward to the matching
 * superclass constructors.
 */
package se.soltador.app.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class CustomCoordinatorLayout : CoordinatorLayout {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(event)
        } catch (ex: IllegalArgumentException) {
            // Reports the event as not consumed, so the parent's dispatch carries on as if this
            // view ignored it.
            false
        }
    }
}
