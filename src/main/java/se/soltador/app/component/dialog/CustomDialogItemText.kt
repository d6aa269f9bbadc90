/*
 * A text view for one row of a dialog list that styles itself in code. Every constructor calls
 * setupStyle, which gives a full-width row of fixed height, horizontal padding equal to the screen
 * margin, vertically centred text, a ripple background and a 16 text size.
 */
package se.soltador.app.component.dialog

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import se.soltador.app.prod.R

class CustomDialogItemText : AppCompatTextView {

    constructor(context: Context) : super(context, null) {
        setupStyle()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupStyle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setupStyle()
    }

    fun setupStyle() {
        // The height comes from a dimension resource instead of wrapping the text, so every row
        // has the same height.
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.dialog_simple_items_item_height)
        )

        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.screen_margin)
        setPadding(
            horizontalPadding,
            0,
            horizontalPadding,
            0
        )

        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.ripple_rectangle_ship_cove_alpha)
        // The size is given in raw pixels because getDimension has already converted the resource
        // to px; passing SP here would scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_16))
    }
}
