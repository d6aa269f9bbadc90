/*
 * Pairs two optional legend strings, high and low, both null by default.
 */
package com.oblanor.oblanor_android_sdk.domain.model

data class Legend(
    val legendHigh: String? = null,
    val legendLow: String? = null
)
