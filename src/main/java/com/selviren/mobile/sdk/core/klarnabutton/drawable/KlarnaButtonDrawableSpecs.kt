package com.selviren.mobile.sdk.core.klarnabutton.drawable

import androidx.annotation.DimenRes

import com.selviren.mobile.sdk.core.klarnabutton.KlarnaColor

/**
 * Specification object for Klarna button background drawable that we programmatically build.
 * @property backgroundColor Background colors for the different button states.
 * @property foregroundColor Foreground colors for different button states.
 * @property outlined Indicates if drawable outline styled or not.
 * @property cornerRadiusRes Dimension resource for corner radius.
 */
internal data class KlarnaButtonDrawableSpecs(
    val backgroundColor: KlarnaColor,
    val foregroundColor: KlarnaColor,
    val outlined: Boolean,
    @DimenRes val cornerRadiusRes: Int?
)
