/*
 * Rule with an id, action, operator, and target and element string lists, all required with no
 * defaults.
 */
package com.oblanor.oblanor_android_sdk.domain.model

data class Rule(
    val ruleUUID: String,
    val action: String,
    val targets: List<String>,
    val operator: String,
    val elements: List<String>
)
