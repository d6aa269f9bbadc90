/*
 * Holds one key and value pair kept as form metadata.
 */
package com.oblanor.oblanor_android_sdk.ui.stateprovider

data class ExtraDataModel(
    val key: String,
    val value: String
)
