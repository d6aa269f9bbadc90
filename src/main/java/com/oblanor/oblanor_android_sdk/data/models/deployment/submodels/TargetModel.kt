package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

/**
 * Platform target of a deployment rule: the os name ("android", "ios") and the OS versions allowed
 * (an empty list allows all).
 */
data class TargetModel(
    val os: String = "",
    val version: List<String> = emptyList()
)
