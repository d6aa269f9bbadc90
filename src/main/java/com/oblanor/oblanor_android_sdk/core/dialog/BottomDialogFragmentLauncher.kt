package com.oblanor.oblanor_android_sdk.core.dialog

import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Shows a bottom-sheet form unless the one it showed before is still on screen. */
class BottomDialogFragmentLauncher {
    private var shown: BottomSheetDialogFragment? = null

    fun show(fragment: BottomSheetDialogFragment, activity: FragmentActivity) {
        if (shown?.isAdded == true) return
        shown = fragment
        fragment.show(activity.supportFragmentManager, fragment.javaClass.simpleName)
    }
}
