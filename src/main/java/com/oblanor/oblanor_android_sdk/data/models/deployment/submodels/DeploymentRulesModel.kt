/*
 * Describes one deployment rule, with optional target, date and clock conditions alongside
 * required trigger, session and events fields.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key rule_id into ruleId through SerializedName; the other properties take
 * keys that match their names.
 */
data class DeploymentRulesModel(
    @SerializedName("rule_id")
    val ruleId: String,
    val formKey: String,
    val percentage: String? = null,
    val trigger: String,
    val session: Int,
    val target:List<TargetModel>? = null,
    val date: DateModel? = null,
    val clock: ClockModel? = null,
    val isWebView: Boolean? = null,
    val events: List<String>,
    val domain: String = ""
)
