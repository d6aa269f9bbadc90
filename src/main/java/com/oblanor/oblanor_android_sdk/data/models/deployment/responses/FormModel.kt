/*
 * Describes a form as parsed from JSON by Gson, with every field nullable and defaulted to null,
 * and maps it to the FormEntity that is stored locally. Only the properties key is read into a
 * field with a different name, streamProperties.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.responses

import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.SendOptions
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ThemeCustom
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
data class FormModel(
    val blockRules: JsonObject? = null,
    @SerializedName("blocks")
    val blocks: JsonObject? = null,
    val cip: String? = null,
    val errors: List<Any>? = null,
    val host: String? = null,
    val layout: List<Int?>? = null,
    val pageMap: JsonObject? = null,
    @SerializedName("properties")
    val streamProperties: StreamProperties? = null,
    val requiredMap: JsonObject? = null,
    val sendOptions: SendOptions? = null,
    val surveyKey: String? = null,
    val surveyRules: List<Any>? = null,
    val text: String? = null,
    val theme: String? = null,
    val themeCustom: ThemeCustom? = null
)

/**
 * surveyKey is also used as the local ID, and a missing key becomes an empty string. Null entries
 * are dropped from layout, so [1, null, 3] becomes [1, 3]. surveyRules is not carried over.
 */
fun FormModel.toEntity(): FormEntity {
    return FormEntity(
        localID = surveyKey ?: "",
        blockRules = blockRules,
        blocks = blocks,
        cip = cip,
        errors = errors,
        host = host,
        layout = layout?.filterNotNull(),
        pageMap = pageMap,
        streamProperties = streamProperties,
        requiredMap = requiredMap,
        sendOptions = sendOptions,
        surveyKey = surveyKey,
        text = text,
        theme = theme,
        themeCustom = themeCustom
    )
}
