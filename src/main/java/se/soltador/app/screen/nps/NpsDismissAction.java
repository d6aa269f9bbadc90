/*
 * Dismiss action that hides the software keyboard when there is one, clears focus, and only then
 * calls onDismiss.
 */
package se.soltador.app.screen.nps;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function0;

public final class NpsDismissAction implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ SoftwareKeyboardController keyboardController;
    public final /* synthetic */ FocusManager focusManager;
    public final /* synthetic */ Function0 onDismiss;

    /**
     * The kind comes last among the parameters but is stored first, so callers must pass it after
     * onDismiss.
     */
    public /* synthetic */ NpsDismissAction(SoftwareKeyboardController softwareKeyboardController, FocusManager focusManager, Function0 onDismiss, int kind) {
        this.kind = kind;
        this.keyboardController = softwareKeyboardController;
        this.focusManager = focusManager;
        this.onDismiss = onDismiss;
    }

    @Override public final Object invoke() {
        final /* synthetic */ int kind = this.kind;
        final /* synthetic */ Function0 onDismiss = this.onDismiss;
        final /* synthetic */ FocusManager focusManager = this.focusManager;
        final /* synthetic */ SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
        // Every kind runs the same steps, so kind does not change behaviour.
        switch (kind) {
            case 0: {
                // The keyboard controller may be null and is then skipped, but focusManager and
                // onDismiss are called without a check, so both must be non-null.
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide();
                }
                // Focus clearing is requested with the force flag set to false, and it happens
                // before onDismiss, so the callback runs only after the keyboard and focus steps.
                focusManager.clearFocus(false);
                onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default:
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide();
                }
                focusManager.clearFocus(false);
                onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
