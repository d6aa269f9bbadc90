/*
 * Carries only an optional placeholder string, which stays null unless supplied.
 */
package com.oblanor.oblanor_android_sdk.domain.model

data class LastName(
    val placeholder: String? = null
)
