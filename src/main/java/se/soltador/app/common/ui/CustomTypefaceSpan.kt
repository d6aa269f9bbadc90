/*
 * Applies a given Typeface to text when both measuring and drawing.
 */
package se.soltador.app.common.ui

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: CustomTypefaceFamily, private val typeface: Typeface) :
    TypefaceSpan(family.type) {
    /**
     * Assigning replaces the paint's whole typeface, so earlier bold or italic is not kept.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
