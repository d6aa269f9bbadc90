package com.selviren.mobile.sdk.core.ui.dialog.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.selviren.mobile.sdk.core.ui.dialog.DialogAbstraction
import com.selviren.mobile.sdk.core.ui.dialog.OnCreateDialogListener
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

internal abstract class BaseDialogFragment : DialogFragment(), DialogAbstraction {

    // Listeners are held weakly
    override var dialogListener: DialogInterface? by WeakReferenceDelegate()

    override var onCreateDialogListener: OnCreateDialogListener? by WeakReferenceDelegate()

    /**
     * showNow commits the transaction immediately. Returns false and shows nothing when the
     * activity is not a FragmentActivity, which is the only type with a supportFragmentManager.
     */
    override fun showNowFromActivity(activity: Activity, tag: String?): Boolean {
        return if (activity is FragmentActivity) {
            showNow(activity.supportFragmentManager, tag)
            true
        } else {
            false
        }
    }

    /**
     * show commits asynchronously, so the dialog may not be on screen yet when this returns true.
     */
    override fun showFromActivity(activity: Activity, tag: String?): Boolean {
        return if (activity is FragmentActivity) {
            show(activity.supportFragmentManager, tag)
            true
        } else {
            false
        }
    }

    /**
     * As DialogFragment doesn't provide state observation, use this safe check before Dialog dismiss
     */
    override fun isShowingDialog(): Boolean {
        // isVisible can be false while the dialog window is still showing, so the dialog itself is
        // checked next.
        if (isVisible) {
            return true
        }
        dialog?.let { dialog ->
            return dialog.isShowing
        }
        return false
    }

    /**
     * Dismiss only if [isCancelable] is true
     */
    override fun dismissIfCancelable() {
        if (isCancelable) {
            dismiss()
        }
    }

    /**
     * Dismisses normally while showing, otherwise allowing state loss.
     */
    override fun dismiss() {
        if (isShowingDialog()) {
            super.dismiss()
        } else {
            // Use safe method capable of not committing if View already destroyed:
            super.dismissAllowingStateLoss()
        }
    }

    /**
     * Forwards the cancellation to the dialog listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The listener is held weakly and may already be collected, in which case the cancel is
        // not forwarded.
        dialogListener?.cancel()
    }

    /**
     * Builds the Dialog through [DialogAbstraction.createDialog].
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireContext throws if the fragment is not attached to a context.
        val context = requireContext()
        return createDialog(savedInstanceState, context, arguments)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The dismiss is forwarded only while the weakly held listener is still reachable.
        dialogListener?.dismiss()
    }

    /**
     * You can override this to provide a View for the Dialog.
     */
    override fun createContentView(
        savedInstanceState: Bundle?,
        context: Context,
        arguments: Bundle?
    ): View? {
        // Override for providing a custom View for the Dialog
        return null
    }

    override fun onContentViewCreated(contentView: View, savedInstanceState: Bundle?) {
    }
}
