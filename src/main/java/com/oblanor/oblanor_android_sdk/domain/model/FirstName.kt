/*
 * Holds an optional placeholder string, which defaults to null when omitted.
 */
package com.oblanor.oblanor_android_sdk.domain.model

data class FirstName(
    val placeholder: String? = null
)
