/*
 * A text view that shows its text in the font_awesome font resource.
 */
package com.oblanor.oblanor_android_sdk.ui.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.oblanor.oblanor_android_sdk.R
import fonts.FontHelper

class FontAwesomeTextView : AppCompatTextView {

    /**
     * Generates the one-argument constructor for code and the two-argument one that XML inflation
     * calls.
     */
    @JvmOverloads
    constructor(
        context: Context, attributeSet: AttributeSet? = null
    ) : super(context, attributeSet) {
        typeface = FontHelper.loadFont(context, R.font.font_awesome)
    }
}
