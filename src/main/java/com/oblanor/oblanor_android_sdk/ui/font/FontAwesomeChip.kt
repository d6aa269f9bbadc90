/*
 * A Material chip that shows its text in the font_awesome font resource.
 */
package com.oblanor.oblanor_android_sdk.ui.font

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.oblanor.oblanor_android_sdk.R
import fonts.FontHelper

/**
 * JvmOverloads also generates the two-argument constructor that XML layout inflation calls.
 */
class FontAwesomeChip @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : Chip(context, attributeSet) {

    init {
        typeface = FontHelper.loadFont(context, R.font.font_awesome)
    }
}
