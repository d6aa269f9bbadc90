/*
 * Bundles a focus requester and an optional software keyboard controller into a no-argument
 * callback. The callback calls FocusRequester.c on the requester, then asks the controller to show
 * the keyboard.
 */
package se.soltador.design.mp.components.form;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FocusAndShowKeyboard implements Function0 {
    public final FocusRequester $focusRequester;
    public final SoftwareKeyboardController $keyboardController;

    public FocusAndShowKeyboard(FocusRequester focusRequester, SoftwareKeyboardController softwareKeyboardController) {
        this.$focusRequester = focusRequester;
        this.$keyboardController = softwareKeyboardController;
    }

    @Override
    public final Object invoke() {
        FocusRequester.c(this.$focusRequester);
        SoftwareKeyboardController keyboardController = this.$keyboardController;
        // A null controller is allowed; the callback then performs only the FocusRequester.c step
        // and still returns Unit.
        if (keyboardController != null) {
            keyboardController.show();
        }
        return Unit.INSTANCE;
    }
}
