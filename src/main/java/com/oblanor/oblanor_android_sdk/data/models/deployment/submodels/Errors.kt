/*
 * Holds optional strings for the required, invalid_email and invalid_phone cases, named as their
 * keys.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

data class Errors(
    val required: String? = null,
    val invalid_email: String? = null,
    val invalid_phone: String? = null
)
