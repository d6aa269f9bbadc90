package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

import com.google.gson.JsonObject

/**
 * A form's "properties": its names, the translations keyed by language, branding, exit text,
 * advanced settings and the e-mail notification (rebuilt by FormResponseDeserializer).
 */
data class StreamProperties(
    val name: String? = null,
    val title: String? = null,
    val description: String? = null,
    val translation: JsonObject? = null,
    val exit_content: String? = null,
    val disableBranding: Boolean? = null,
    val advanced: Advanced? = null,
    val notifyObject: NotifyObject? = null
)
