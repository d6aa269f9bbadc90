/*
 * Records, per layout ID, visibility and gone flags, both false by default.
 */
package com.oblanor.oblanor_android_sdk.ui.stateprovider

internal data class VisibilityState(
    val layoutID: String,
    val isVisible: Boolean = false,
    val isGone: Boolean = false
)
