/*
 * A RecyclerView whose onTouchEvent always returns false, so touches delivered to the list itself
 * are never consumed by it and its own drag handling does not run.
 */
package se.soltador.app.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomNoTouchRecyclerView : RecyclerView {

    constructor(context: Context) : super(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Lint flags onTouchEvent overrides that never call performClick; this one handles no clicks.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
