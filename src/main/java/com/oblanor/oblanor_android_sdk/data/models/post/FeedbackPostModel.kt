package com.oblanor.oblanor_android_sdk.data.models.post

import tf.b_2

/**
 * survey is the only field with a default; every other value must be supplied.
 */
data class FeedbackPostModel(
    val survey: Boolean = false,
    @b_2("followup")
    val followUp: Boolean,
    val token: String,
    @b_2("surveyid")
    val surveyId: Int,
    val domain: String,
    val data: List<DataModel>
)
