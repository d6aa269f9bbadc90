/*
 * Request body for a feedback submission; Gson writes followUp as "followup" and surveyId as
 * "surveyid".
 */
package com.oblanor.oblanor_android_sdk.data.models.post

import com.google.gson.annotations.SerializedName
/**
 * survey is false unless the caller sets it.
 */
data class FeedbackPostModel(
    val survey: Boolean = false,
    @SerializedName("followup")
    val followUp: Boolean,
    val token: String,
    @SerializedName("surveyid")
    val surveyId: Int,
    val domain: String,
    val data: List<DataModel>
)
