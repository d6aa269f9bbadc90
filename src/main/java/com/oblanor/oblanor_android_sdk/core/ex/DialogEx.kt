package com.oblanor.oblanor_android_sdk.core.ex

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblanor.oblanor_android_sdk.core.dialog.BottomDialogFragmentLauncher
import com.oblanor.oblanor_android_sdk.core.dialog.DialogFragmentLauncher

/** Shows [fragment] over [activity] through [launcher]. */
fun showDialogFragment(fragment: DialogFragment, launcher: DialogFragmentLauncher, activity: FragmentActivity) =
    launcher.show(fragment, activity)

/** Shows the bottom-sheet [fragment] over [activity] through [launcher]. */
fun showBottomDialogFragment(fragment: BottomSheetDialogFragment, launcher: BottomDialogFragmentLauncher, activity: FragmentActivity) =
    launcher.show(fragment, activity)
