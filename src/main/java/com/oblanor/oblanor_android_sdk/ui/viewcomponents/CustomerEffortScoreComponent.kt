package com.oblanor.oblanor_android_sdk.ui.viewcomponents

/**
 * Position of the first element in zero-based indexing.
 */
private const val FIRST_INDEX = 0
