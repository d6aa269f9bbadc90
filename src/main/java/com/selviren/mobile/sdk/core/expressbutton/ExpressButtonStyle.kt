/*
 * Maps a button theme and shape to one of nine styles, each pairing a foreground color resource
 * with a background drawable resource. Callers first use resolve to pick the constant, then call
 * the loader methods to turn its resources into a color, typefaces and a background for a given
 * Context. Every loader returns null when the Context is null, so callers must handle a missing
 * result.
 */
package com.selviren.mobile.sdk.core.expressbutton

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat

import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme
import com.selviren.mobile.sdk.core.util.platform.isDarkTheme

import se.soltador.app.prod.R

@Suppress("unused")
internal enum class ExpressButtonStyle(@ColorRes private val foregroundColorRes: Int, @DrawableRes private val backgroundRes: Int) {
    /**
     * The default-theme and light rows share the dark foreground color, and only the three dark
     * rows use the light color.
     */
    DEFAULT_DEFAULT(R.color.keb_dark_color_klarna_inapp_sdk, R.drawable.keb_background_default_default_klarna_inapp_sdk),
    DEFAULT_LIGHT(R.color.keb_dark_color_klarna_inapp_sdk, R.drawable.keb_background_default_light_klarna_inapp_sdk),
    DEFAULT_DARK(R.color.keb_light_color_klarna_inapp_sdk, R.drawable.keb_background_default_dark_klarna_inapp_sdk),
    RECTANGLE_DEFAULT(R.color.keb_dark_color_klarna_inapp_sdk, R.drawable.keb_background_rectangle_default_klarna_inapp_sdk),
    RECTANGLE_LIGHT(R.color.keb_dark_color_klarna_inapp_sdk, R.drawable.keb_background_rectangle_light_klarna_inapp_sdk),
    RECTANGLE_DARK(R.color.keb_light_color_klarna_inapp_sdk, R.drawable.keb_background_rectangle_dark_klarna_inapp_sdk),
    PILL_DEFAULT(R.color.keb_dark_color_klarna_inapp_sdk, R.drawable.keb_background_pill_default_klarna_inapp_sdk),
    PILL_LIGHT(R.color.keb_dark_color_klarna_inapp_sdk, R.drawable.keb_background_pill_light_klarna_inapp_sdk),
    PILL_DARK(R.color.keb_light_color_klarna_inapp_sdk, R.drawable.keb_background_pill_dark_klarna_inapp_sdk);


    /**
     * Resolves the color through Resources.getColor without a theme argument and returns the
     * packed ARGB int, or null when context is null.
     */
    fun resolveForegroundColor(context: Context?): Int? {

        return context?.resources?.getColor(foregroundColorRes)
    }

    /**
     * Every constant loads the same headline and text fonts, and only the foreground color and
     * background differ by entry. The result stays nullable even when a context is given.
     */
    fun loadHeadlineTypeface(context: Context?): Typeface? {

        return context?.let { androidx.core.content.res.ResourcesCompat.getFont(it, R.font.headline_klarna_inapp_sdk) }
    }

    fun loadTextTypeface(context: Context?): Typeface? {

        return context?.let { ResourcesCompat.getFont(it, R.font.text_klarna_inapp_sdk) }
    }

    /**
     * AppCompatResources inflates the drawable, so vector backgrounds also load on older API
     * levels. A null context gives null.
     */
    fun loadBackground(context: Context?): Drawable? {
        return context?.let { AppCompatResources.getDrawable(it, backgroundRes) }
    }

    companion object {
        /**
         * Branches on theme first and then on shape. AUTO recurses exactly once, into DARK or
         * LIGHT, and those branches never recurse again.
         */
        fun resolve(context: Context?, theme: KlarnaButtonTheme, shape: KlarnaButtonShape): ExpressButtonStyle {
            return when (theme) {
                KlarnaButtonTheme.KLARNA -> when (shape) {
                    KlarnaButtonShape.ROUNDED_RECT -> DEFAULT_DEFAULT
                    KlarnaButtonShape.RECTANGLE -> RECTANGLE_DEFAULT
                    KlarnaButtonShape.PILL -> PILL_DEFAULT
                }
                KlarnaButtonTheme.LIGHT -> when (shape) {
                    KlarnaButtonShape.ROUNDED_RECT -> DEFAULT_LIGHT
                    KlarnaButtonShape.RECTANGLE -> RECTANGLE_LIGHT
                    KlarnaButtonShape.PILL -> PILL_LIGHT
                }
                KlarnaButtonTheme.DARK -> when (shape) {
                    KlarnaButtonShape.ROUNDED_RECT -> DEFAULT_DARK
                    KlarnaButtonShape.RECTANGLE -> RECTANGLE_DARK
                    KlarnaButtonShape.PILL -> PILL_DARK
                }
                KlarnaButtonTheme.AUTO -> {
                    // With a null context the safe call yields null, which is not true, so AUTO
                    // falls back to light: resolve(null, AUTO, PILL) returns PILL_LIGHT.
                    if (context?.isDarkTheme() == true) {
                        resolve(context, KlarnaButtonTheme.DARK, shape)
                    } else {
                        resolve(context, KlarnaButtonTheme.LIGHT, shape)
                    }
                }
            }
        }
    }
}
