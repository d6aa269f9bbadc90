package com.selviren.mobile.sdk.core.ui.dialog

import android.app.Dialog

/** Hears when a dialog of the SDK has been built, to set it up. */
internal interface OnCreateDialogListener {
    fun onDialogCreate(dialog: Dialog)
}
