/*
 * Returns the current value of one of two profile inputs from the view model's UI state. Mode 0
 * reads firstInput and any other mode reads secondInput. The state is read again on every call,
 * not captured when the object is built.
 */
package se.soltador.app.screen.account.login.profile;

import kotlin.jvm.functions.Function0;

public final class CreateProfileFieldSupplier implements Function0 {
    public final int mode;
    public final CreateProfileViewModel viewModel;

    public CreateProfileFieldSupplier(CreateProfileViewModel createProfileViewModel, int mode) {
        this.mode = mode;
        this.viewModel = createProfileViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.viewModel.getUiState().getValue().firstInput.getCurrent().value;
            default:
                return this.viewModel.getUiState().getValue().secondInput.getCurrent().value;
        }
    }
}
