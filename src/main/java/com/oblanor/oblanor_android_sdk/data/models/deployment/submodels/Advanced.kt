package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

/**
 * Advanced display settings of a form's properties.
 */
data class Advanced(
    val showProgressbar: Boolean? = null,
    val toggleDotView: Boolean? = null,
    val template_id: String? = null
)
