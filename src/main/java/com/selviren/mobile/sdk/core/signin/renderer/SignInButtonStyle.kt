/*
 * Bundles the drawable specs for a sign-in button with its logo and badge drawables. create asks
 * KlarnaButtonDrawableUtil for FILLED specs of the given theme and shape and always uses the same
 * logo and badge resources; it does not read the context.
 */
package com.selviren.mobile.sdk.core.signin.renderer

import android.content.Context
import androidx.annotation.DrawableRes
import com.selviren.mobile.R
import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonStyle
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme
import com.selviren.mobile.sdk.core.klarnabutton.drawable.KlarnaButtonDrawableSpecs
import com.selviren.mobile.sdk.core.klarnabutton.drawable.KlarnaButtonDrawableUtil

/**
 * The sign-in button's colours and corners for a theme and shape, with its logo and badge.
 */
internal class SignInButtonStyle(
    val specs: KlarnaButtonDrawableSpecs,
    @DrawableRes val logoRes: Int,
    @DrawableRes val badgeRes: Int
) {
    companion object {
        /**
         * Theme and shape change only the specs; a null context gives the same result.
         */
        fun create(context: Context?, theme: KlarnaButtonTheme, shape: KlarnaButtonShape): SignInButtonStyle =
            SignInButtonStyle(
                KlarnaButtonDrawableUtil.createSpecs(theme, shape, KlarnaButtonStyle.FILLED),
                R.drawable.klarna_sign_in_logo_klarna_inapp_sdk,
                R.drawable.klarna_sign_in_badge_klarna_inapp_sdk
            )
    }
}
