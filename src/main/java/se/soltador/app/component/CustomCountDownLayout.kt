/*
 * A ConstraintLayout that inflates the count-down layout into itself from whichever of its three
 * constructors runs, so the inflated views become its children. The returned binding is not kept,
 * so those children can only be reached through the view tree.
 */
package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import se.soltador.app.databinding.LayoutCountDownBinding

class CustomCountDownLayout : ConstraintLayout {

    constructor(context: Context) : super(context, null) {
        // The two-argument binding inflate attaches the inflated views to this layout as their
        // parent.
        LayoutCountDownBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutCountDownBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutCountDownBinding.inflate(LayoutInflater.from(context), this)
    }
}
