/*
 * Holds a form's content in nullable fields, with the block, rule, page and required maps kept as
 * raw Gson JsonObject trees. Every property defaults to null, so a Form can be built from partial
 * data. Form.toEntity in FormKt turns it into a FormEntity for local storage.
 */
package com.oblanor.oblanor_android_sdk.domain.model

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.SendOptions
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ThemeCustom
import com.google.gson.JsonObject
data class Form(
     val blockRules: JsonObject? = null,
     val blocks: JsonObject? = null,
     val cip: String? = null,
     val errors: List<Any>? = null,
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
     val dateTimeFormAdded : String? = null
)
