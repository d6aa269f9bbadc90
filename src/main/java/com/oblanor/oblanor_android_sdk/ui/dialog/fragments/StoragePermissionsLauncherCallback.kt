/*
 * Forwards a non-null Intent to the fragment's launchStorage launcher; a null Intent is ignored.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import android.content.Intent

internal class StoragePermissionsLauncherCallback(
    private val fragment: MainFormDialogFragment
) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        intent?.let {
            fragment.launchStorage.launch(it)
        }
    }
}
