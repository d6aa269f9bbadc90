/*
 * Optional screenshot bitmap plus a flag for whether it will be updated.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel

import android.graphics.Bitmap

data class ScreenShotData(
	val screenshot: Bitmap?,
	val willTheScreenShotBeUpdated: Boolean
)
