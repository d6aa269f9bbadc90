/*
 * Bundles eight required Int fields for header, control, button, text and required-mark colors,
 * none with a default.
 */
package com.oblanor.oblanor_android_sdk.domain.model

data class Theme(
    val headerBgColor: Int,
    val headerTextColor: Int,
    val selectedControlColor: Int,
    val actionButtonBgColor: Int,
    val previousButtonBgColor: Int,
    val darkTextColor: Int,
    val grayTextColor: Int,
    val requiredMarkColor: Int
)
