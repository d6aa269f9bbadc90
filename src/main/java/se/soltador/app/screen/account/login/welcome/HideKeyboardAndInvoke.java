/*
 * Click action that hides the software keyboard when a controller is present, then runs the
 * wrapped action. Both mode branches do the same steps, so mode does not change the result.
 */
package se.soltador.app.screen.account.login.welcome;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideKeyboardAndInvoke implements Function0 {
    public final int mode;
    public final SoftwareKeyboardController keyboardController;
    public final Function0 onAction;

    public HideKeyboardAndInvoke(SoftwareKeyboardController softwareKeyboardController, Function0 onAction, int mode) {
        this.mode = mode;
        this.keyboardController = softwareKeyboardController;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
                // The controller may be null. In that case the hide step is skipped, but onAction
                // still runs.
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide();
                }
                // The hide request is issued before onAction runs, never after.
                this.onAction.invoke();
                return Unit.INSTANCE;
            default:
                SoftwareKeyboardController softwareKeyboardController2 = this.keyboardController;
                if (softwareKeyboardController2 != null) {
                    softwareKeyboardController2.hide();
                }
                this.onAction.invoke();
                return Unit.INSTANCE;
        }
    }
}
