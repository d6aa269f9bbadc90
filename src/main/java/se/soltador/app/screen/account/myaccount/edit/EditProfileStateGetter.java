/*
 * Supplies the current Boolean validity of one EditProfileViewModel input, chosen by classId: 0 is
 * first name, 1 is last name, and any other value is email. getUiState() is read again on each
 * call, so the result follows the latest state.
 */
package se.soltador.app.screen.account.myaccount.edit;

import kotlin.jvm.functions.Function0;

public final class EditProfileStateGetter implements Function0 {
    public final int classId;
    public final EditProfileViewModel viewModel;

    public EditProfileStateGetter(EditProfileViewModel editProfileViewModel, int i) {
        this.classId = i;
        this.viewModel = editProfileViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        if (i == 0) {
            return Boolean.valueOf(this.viewModel.getUiState().firstNameInput.getState().isValid);
        }
        // The non-1 test comes before the last-name return, so classId 2 or a negative value
        // yields email validity.
        if (i != 1) {
            return Boolean.valueOf(this.viewModel.getUiState().emailInput.getState().isValid);
        }
        return Boolean.valueOf(this.viewModel.getUiState().lastNameInput.getState().isValid);
    }
}
