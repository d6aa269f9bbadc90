/*
 * Language entry with value, label and country code, each optional and null by default.
 */
package com.oblanor.oblanor_android_sdk.domain.model

data class Language(
    val value: String? = null,
    val label: String? = null,
    val countryCode: String? = null
)
