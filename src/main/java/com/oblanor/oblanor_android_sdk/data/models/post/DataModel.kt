/*
 * Holds one feedback entry: a label, a type string and a value.
 */
package com.oblanor.oblanor_android_sdk.data.models.post

data class DataModel(
    val label: Any,
    val type: String,
    val value: Any
)
