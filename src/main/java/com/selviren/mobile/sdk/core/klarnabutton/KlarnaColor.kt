package com.selviren.mobile.sdk.core.klarnabutton

import androidx.annotation.ColorRes

/**
 * Internal data class that defines an wrapper object meant to map correctly pairs of [ColorRes] for different
 * button states.
 * @property defaultColorRes Color resource for default state.
 * @property pressedColorRes Color resource for pressed state.
 * @property disabledColorRes Color resource for disabled state.
 */
internal data class KlarnaColor(
    @ColorRes val defaultColorRes: Int,
    @ColorRes val pressedColorRes: Int,
    @ColorRes val disabledColorRes: Int
)
