/*
 * Holds optional high and low legend strings.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

data class LegendModel(
    val legendHigh: String? = null,
    val legendLow: String? = null
)
