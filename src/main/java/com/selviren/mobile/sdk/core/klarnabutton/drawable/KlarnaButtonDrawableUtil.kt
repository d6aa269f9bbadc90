package com.selviren.mobile.sdk.core.klarnabutton.drawable

import android.content.Context
import android.content.res.ColorStateList

import androidx.annotation.ColorRes

import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonStyle
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme
import com.selviren.mobile.sdk.core.klarnabutton.KlarnaColor

import se.soltador.app.prod.R

/**
 * Utility functions for building Klarna button drawables.
 */
internal object KlarnaButtonDrawableUtil {

    /**
     * Creates a Color State List from the color resources in the given colors. Null will be returned if there
     * is no context or no elements in the list.
     * @param context A [Context] for resolving the colors in the color resources.
     * @param defaultColorRes A color res for default button state.
     * @param pressedColorRes A color res for pressed button state.
     * @param disabledColorRes A color res for disabled button state.
     */
    fun createColorStateList(
        context: Context?,
        @ColorRes defaultColorRes: Int,
        @ColorRes pressedColorRes: Int?,
        @ColorRes disabledColorRes: Int
    ): ColorStateList? {
        // Without a context no color can be resolved, so null is returned.
        if (context != null) {
            // ColorStateList uses the first entry whose state spec matches, so order matters: a
            // disabled view held down still shows the disabled color because that entry comes
            // before pressed.
            val states: MutableList<IntArray> = arrayListOf()
            val stateColors: MutableList<Int> = arrayListOf()

            // Add disable state
            states.add(intArrayOf(-android.R.attr.state_enabled))
            stateColors.add(context.getColor(disabledColorRes))

            // Add pressed state
            pressedColorRes?.let { colorRes ->
                states.add(intArrayOf(android.R.attr.state_pressed))
                // With no pressed color, pressed views fall through to the default entry.
                stateColors.add(context.getColor(colorRes))
            }

            // Add default state
            states.add(intArrayOf())
            // The empty state spec matches any state, so it must stay last as the fallback.
            stateColors.add(context.getColor(defaultColorRes))

            if (states.isNotEmpty() && stateColors.isNotEmpty()) {
                return ColorStateList(states.toTypedArray(), stateColors.toIntArray())
            }
        }
        return null
    }

    internal fun createSpecs(
        theme: KlarnaButtonTheme,
        shape: KlarnaButtonShape,
        style: KlarnaButtonStyle
    ): KlarnaButtonDrawableSpecs {
        // Any theme other than LIGHT uses the dark colors.
        val backgroundColor =
            if (theme == KlarnaButtonTheme.LIGHT) {
                KlarnaColor(
                    R.color.klarna_button_light_theme_background_color_klarna_inapp_sdk,
                    R.color.klarna_button_light_theme_background_color_pressed_klarna_inapp_sdk,
                    R.color.klarna_button_light_theme_background_color_disabled_klarna_inapp_sdk
                )
            } else {
                KlarnaColor(
                    R.color.klarna_button_dark_theme_background_color_klarna_inapp_sdk,
                    R.color.klarna_button_dark_theme_background_color_pressed_klarna_inapp_sdk,
                    R.color.klarna_button_dark_theme_background_color_disabled_klarna_inapp_sdk
                )
            }

        val foregroundColor =
            if (theme == KlarnaButtonTheme.LIGHT) {
                KlarnaColor(
                    R.color.klarna_button_light_theme_foreground_color_klarna_inapp_sdk,
                    R.color.klarna_button_light_theme_foreground_color_pressed_klarna_inapp_sdk,
                    R.color.klarna_button_light_theme_foreground_color_disabled_klarna_inapp_sdk
                )
            } else {
                KlarnaColor(
                    R.color.klarna_button_dark_theme_foreground_color_klarna_inapp_sdk,
                    R.color.klarna_button_dark_theme_foreground_color_pressed_klarna_inapp_sdk,
                    R.color.klarna_button_dark_theme_foreground_color_disabled_klarna_inapp_sdk
                )
            }
        // Only OUTLINED gives an outlined drawable; every other style yields false.
        val outlined = style == KlarnaButtonStyle.OUTLINED
        val cornerRadiusRes = when (shape) {
            KlarnaButtonShape.ROUNDED_RECT -> R.dimen.klarna_button_radius_default_klarna_inapp_sdk
            // Rectangles get no corner radius resource, so the radius is null.
            KlarnaButtonShape.RECTANGLE -> null
            KlarnaButtonShape.PILL -> R.dimen.klarna_button_radius_pill_klarna_inapp_sdk
        }

        return KlarnaButtonDrawableSpecs(backgroundColor, foregroundColor, outlined, cornerRadiusRes)
    }
}
