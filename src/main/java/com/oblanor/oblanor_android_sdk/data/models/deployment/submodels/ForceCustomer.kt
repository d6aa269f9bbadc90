/*
 * Pairs an optional label string with an optional value string.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

data class ForceCustomer(
    val label: String? = null,
    val value: String? = null
)
