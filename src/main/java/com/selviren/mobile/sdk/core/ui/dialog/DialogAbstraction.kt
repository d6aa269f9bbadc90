package com.selviren.mobile.sdk.core.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

/**
 * A dialog of the SDK, shown from an activity; its listeners hear the cancel/dismiss and the
 * dialog's creation.
 */
internal interface DialogAbstraction {

    var dialogListener: DialogInterface?

    var onCreateDialogListener: OnCreateDialogListener?

    fun showNowFromActivity(activity: Activity, tag: String?): Boolean

    fun showFromActivity(activity: Activity, tag: String?): Boolean

    fun isShowingDialog(): Boolean

    fun dismissIfCancelable()

    fun dismiss()

    fun setCancelable(cancelable: Boolean)

    /**
     * Builds the dialog with the content view from [createContentView], if any, and hands it to
     * [onCreateDialogListener].
     */
    fun createDialog(savedInstanceState: Bundle?, context: Context, arguments: Bundle?): Dialog {
        val dialog = Dialog(context)
        createContentView(savedInstanceState, context, arguments)?.let { contentView ->
            dialog.setContentView(contentView)
            onContentViewCreated(contentView, savedInstanceState)
        }
        onCreateDialogListener?.onDialogCreate(dialog)
        return dialog
    }

    fun createContentView(savedInstanceState: Bundle?, context: Context, arguments: Bundle?): View?

    fun onContentViewCreated(contentView: View, savedInstanceState: Bundle?)
}
