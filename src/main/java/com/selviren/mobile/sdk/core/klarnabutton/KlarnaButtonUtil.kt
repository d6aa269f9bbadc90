package com.selviren.mobile.sdk.core.klarnabutton

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString

import com.selviren.mobile.sdk.core.ui.CustomTypefaceSpan

/**
 * A utility object that provides functions with useful functionality for drawing the Klarna button.
 */
internal object KlarnaButtonUtil {

    /**
     * Creates a [SpannableString] with the given typeface applied to the whole text.
     *
     * @return A [SpannableString] containing all necessary information of how the button label should be rendered.
     */
    /* ktlint-disable no-multi-spaces experimental:spacing-between-declarations-with-comments */
    internal fun createSpannableString(
        content: String,
        labelTypeface: Typeface?
    ): SpannableString {

        val spannableString = SpannableString(content)
        // The span runs from index 0 to length, so the typeface covers every character; exclusive
        // flags keep text inserted at either edge outside it.
        spannableString.setSpan(
            CustomTypefaceSpan(labelTypeface),
            0, // start
            spannableString.length, // end
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE /* flags = */
        )

        return spannableString
    }
}
