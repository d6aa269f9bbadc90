/*
 * A string with a flag marking it as required yet empty or null.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel

data class StringData(
	val string: String,
	val isStringRequiredAndItsEmptyOrNull: Boolean
)
