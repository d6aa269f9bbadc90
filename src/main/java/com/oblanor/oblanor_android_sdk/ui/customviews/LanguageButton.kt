/*
 * Custom view that inflates its own layout and lets callers recolor both of its icons in one call.
 */
package com.oblanor.oblanor_android_sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblanor.oblanor_android_sdk.databinding.LanguageButtonBinding

class LanguageButton(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    /**
     * Passing attachToRoot true adds the inflated layout as a child of this ConstraintLayout
     * during construction.
     */
    private val binding: LanguageButtonBinding = LanguageButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * color is a packed ARGB int.
     */
    fun setIconsTintColor(color: Int) {
        binding.ivLanguage.setColorFilter(color)
        binding.ivChevronDown.setColorFilter(color)
        invalidate()
    }

}
