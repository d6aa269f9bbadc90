/*
 * Input text with a flag marking required text that is missing or empty.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel

data class SingleInputData(
	val text: String,
	val isTextRequiredAndItsNullOrEmpty: Boolean
)
