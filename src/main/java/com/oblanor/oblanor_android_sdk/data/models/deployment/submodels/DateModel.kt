/*
 * Holds one date condition: an operator string with two date strings, all required.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

data class DateModel(
    val operator: String,
    val date: String,
    val date2: String
)
