/*
 * Creates, once per button, the child views the sign-in button is laid out with, each given a
 * generated id so layout constraints can refer to it. It also reads the padding and spacing
 * dimension resources in pixels; the button itself is held only weakly.
 */
package com.selviren.mobile.sdk.core.signin.renderer

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selviren.mobile.R
import com.selviren.mobile.sdk.api.signin.KlarnaSignInButton
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * The views the sign-in button is drawn with (label, logo, badge and progress), made once for the
 * button, which is held weakly.
 */
internal class SignInButtonContent(button: KlarnaSignInButton) {

    /**
     * Weak, so this content does not keep the button alive; layout() then returns null.
     */
    private val buttonView: KlarnaSignInButton? by WeakReferenceDelegate(button)

    fun layout(): ConstraintLayout? = buttonView

    val paddingPx: Int = button.resources.getDimensionPixelSize(R.dimen.klarna_button_padding_klarna_inapp_sdk)
    val spacingPx: Int = button.resources.getDimensionPixelSize(R.dimen.klarna_button_spacing_klarna_inapp_sdk)

    val label = AppCompatTextView(button.context).apply { id = View.generateViewId(); maxLines = 1 }
    val logo = AppCompatImageView(button.context).apply { id = View.generateViewId() }
    val badge = AppCompatImageView(button.context).apply { id = View.generateViewId() }
    /**
     * Indeterminate, so it animates without a progress value.
     */
    val progress = ProgressBar(button.context).apply { id = View.generateViewId(); isIndeterminate = true }
}
