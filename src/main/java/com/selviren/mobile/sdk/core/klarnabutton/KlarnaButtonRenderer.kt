/*
 * Draws a button's label and background onto views that subclasses supply; apply() puts the
 * background on the optional button view, then sets the label text and, when one is given, its
 * color.
 */
package com.selviren.mobile.sdk.core.klarnabutton

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.selviren.mobile.sdk.api.button.KlarnaButtonLabel
import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme

/**
 * An internal class that defines a [KlarnaButtonRenderer] responsible for drawing a native Klarna button on a button view.
 */
internal abstract class KlarnaButtonRenderer {
    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var theme: KlarnaButtonTheme
    lateinit var shape: KlarnaButtonShape
    lateinit var label: KlarnaButtonLabel

    abstract val labelText: SpannableString
    abstract fun getButtonView(): LinearLayout?
    abstract fun getTextView(): AppCompatTextView
    abstract fun getTextColor(): Int?
    abstract val backgroundDrawable: Drawable?

    fun apply() {
        val buttonView = getButtonView()
        // If there is no button view, the background is skipped but the text is still set.
        buttonView?.background = backgroundDrawable

        // Text properties
        val textView = getTextView()
        textView.text = labelText
        // A null color leaves the text view's current color unchanged.
        getTextColor()?.let { textColor ->
            textView.setTextColor(textColor)
        }
    }
}
