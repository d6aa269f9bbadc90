/*
 * Holds an optional button theme, shape and style for express checkout, each defaulting to null
 * when not passed.
 */
package com.selviren.mobile.sdk.api.expresscheckout

import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonStyle
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme

class KlarnaExpressCheckoutButtonStyleConfiguration(
    val theme: KlarnaButtonTheme? = null,
    val shape: KlarnaButtonShape? = null,
    val style: KlarnaButtonStyle? = null
)
