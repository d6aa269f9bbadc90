/*
 * Holds one element's index, label, icon, value and placeholder, each an optional string.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

data class Elements(
    val index: String? = null,
    val label: String? = null,
    val icon: String? = null,
    val value: String? = null,
    val placeholder: String? = null
)
