package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

/**
 * Custom colours of a form, as hex strings.
 */
data class ThemeCustom(
    val headerBgColor: String? = null,
    val headerTextColor: String? = null,
    val selectedControlColor: String? = null,
    val actionButtonBgColor: String? = null,
    val previousButtonBgColor: String? = null,
    val errorColor: String? = null
)
