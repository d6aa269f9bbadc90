/*
 * Pairs a layout ID with its ViewComponent; only currentLanguage can be reassigned.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel

import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent

internal data class LayoutIDAndViewComponent(
	val layoutID: String,
	val viewComponent: ViewComponent,
	var currentLanguage: String
)
