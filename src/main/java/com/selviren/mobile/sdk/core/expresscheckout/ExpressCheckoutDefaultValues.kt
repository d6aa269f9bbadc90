/*
 * Holds fixed defaults for an express checkout button's theme, shape and style. Each is an enum
 * constant read from this singleton, not from configuration.
 */
package com.selviren.mobile.sdk.core.expresscheckout

import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonStyle
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme

/**
 * Houses various default values for `ExpressCheckout` defaults.
 */

internal object ExpressCheckoutDefaultValues {
    val theme = KlarnaButtonTheme.KLARNA
    val shape = KlarnaButtonShape.ROUNDED_RECT
    val style = KlarnaButtonStyle.FILLED
}
