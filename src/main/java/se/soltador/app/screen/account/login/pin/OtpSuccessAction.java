/*
 * Holds two OTP screen actions behind one no-argument function, with i choosing the branch. Branch
 * 0 reads the email and token from a success state that still needs profile setup and passes them
 * to a two-argument function. Every other value hides the software keyboard when one is present,
 * then runs the stored function.
 */
package se.soltador.app.screen.account.login.pin;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OtpSuccessAction implements Function0 {
    public final int i;
    public final Object first;
    public final Object second;

    public OtpSuccessAction(int i, Object first, Object second) {
        this.i = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0: {
                Function2 function2 = (Function2) this.first;
                OtpLoginUiState otpLoginUiState = (OtpLoginUiState) this.second;
                float iconSize = OtpLoginScreenKt.IconSize;
                // flowState must be SuccessButNeedsToSetupProfile here; any other state makes this
                // cast throw ClassCastException.
                OtpFlowState.SuccessButNeedsToSetupProfile success = (OtpFlowState.SuccessButNeedsToSetupProfile) otpLoginUiState.flowState;
                function2.invoke(success.email, success.token);
                break;
            }
            default: {
                SoftwareKeyboardController softwareKeyboardController = (SoftwareKeyboardController) this.first;
                Function0 function = (Function0) this.second;
                float iconSize = OtpLoginScreenKt.IconSize;
                // The keyboard controller can be null, so hiding is skipped and the function still
                // runs.
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide();
                }
                function.invoke();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
