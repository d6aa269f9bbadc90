/*
 * Immutable screenshot-view state: flags, a permission name and an optional intent, defaulting to
 * false, empty or null.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.screenshot

import android.content.Intent

data class ScreenShotViewState(
    val launchStorage: Boolean = false,
    val requestStoragePermissionLauncher: Boolean = false,
    val undoSelectedPhoto: Boolean = false,
    val permission: String = "",
    val intent: Intent? = null,
)
