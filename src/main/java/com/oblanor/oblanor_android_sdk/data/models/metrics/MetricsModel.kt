package com.oblanor.oblanor_android_sdk.data.models.metrics

import com.google.gson.annotations.SerializedName

/**
 * One data point for the metrics endpoint: what happened to a form ([event], e.g. "form_hidden"),
 * which form and display it was, and when (epoch seconds).
 */
data class MetricsModel(
    val event: String,
    @SerializedName("survey_key")
    val surveyKey: String?,
    val token: String?,
    @SerializedName("event_name")
    val triggerEvent: String?,
    val timestamp: String,
    val feedback: Boolean = false
)
