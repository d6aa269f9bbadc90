/*
 * An AppCompatTextView that exposes its text as a String property: reading textToAnimate converts
 * the current text with toString, and assigning it simply calls setText.
 */
package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class CustomAnimatedTextView : AppCompatTextView {

    var textToAnimate: String
        get() = this.text.toString()
        set(text) {
            setText(text)
        }

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)
}
