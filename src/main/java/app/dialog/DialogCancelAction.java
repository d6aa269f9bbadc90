/*
 * Adapts a no-argument function to Android's dialog cancel listener, so cancelling the dialog runs
 * that function. The DialogInterface passed in is not used.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import se.soltador.app.component.dialog.CustomDialog;

public final class DialogCancelAction implements DialogInterface.OnCancelListener {
    public final Function0 onCancel;

    public DialogCancelAction(Function0 onCancel) {
        this.onCancel = onCancel;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        CustomDialog customDialog = CustomDialog.INSTANCE;
        this.onCancel.invoke();
    }
}
