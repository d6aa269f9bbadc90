package com.oblanor.oblanor_android_sdk.data.localdb.model

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.SendOptions
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ThemeCustom
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Unless passed, dateTimeFormAdded is the local clock's date-time read at UTC offset, as epoch
 * milliseconds in a string; data-class equality includes it.
 */
data class FormEntity (
    val localID : String,
    val blockRules : JsonObject? = null,
    val blocks : JsonObject? = null,
    val cip: String? = null,
    val errors : List<Any>? = null,
    val host: String? = null,
    val layout: List<Int>? = null,
    val pageMap: JsonObject? = null,
    val streamProperties: StreamProperties? = null,
    val requiredMap: JsonObject? = null,
    val sendOptions: SendOptions? = null,
    val surveyKey: String? = null,
    val text: String? = null,
    val theme: String? = null,
    val themeCustom: ThemeCustom? = null,
    val dateTimeFormAdded: String = LocalDateTime.now().toInstant(ZoneOffset.UTC).toEpochMilli().toString()
)
