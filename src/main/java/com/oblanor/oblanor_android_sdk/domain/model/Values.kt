/*
 * Holds an id with default and viewer strings, all three required and non-null.
 */
package com.oblanor.oblanor_android_sdk.domain.model

data class Values(
    val id: String,
    val defaultValue: String,
    val viewerValue: String
)
