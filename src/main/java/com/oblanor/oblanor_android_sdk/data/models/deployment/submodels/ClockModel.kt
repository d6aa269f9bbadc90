package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

/**
 * Time-of-day rule of a deployment: operator is one of TimeOperators' names, time and time2 are
 * "HH:mm" (time2 only for "between").
 */
data class ClockModel(
    val operator: String? = null,
    val time: String? = null,
    val time2: String? = null
)
