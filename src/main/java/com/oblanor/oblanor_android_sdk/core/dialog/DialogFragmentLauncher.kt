package com.oblanor.oblanor_android_sdk.core.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** Shows a dialog fragment unless the one it showed before is still on screen. */
class DialogFragmentLauncher {
    private var shown: DialogFragment? = null

    fun show(fragment: DialogFragment, activity: FragmentActivity) {
        if (shown?.isAdded == true) return
        shown = fragment
        fragment.show(activity.supportFragmentManager, fragment.javaClass.simpleName)
    }
}
