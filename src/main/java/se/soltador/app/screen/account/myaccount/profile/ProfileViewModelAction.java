/*
 * Wraps three view-model calls as no-argument functions chosen by caseIndex. Case 0 asks the
 * settings view model to show its unsaved-changes dialog, and case 1 gathers the settings form
 * values. The default case refreshes the landing UI state with the current user and loads the
 * profile on a first load.
 */
package se.soltador.app.screen.account.myaccount.profile;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ProfileViewModelAction implements Function0 { public final int caseIndex; public final ViewModel model;
    public ProfileViewModelAction(ViewModel model, int caseIndex) { this.caseIndex = caseIndex; this.model = model; }

    @Override
    public final Object invoke() {

        switch (this.caseIndex) {
            case 0: {
                MyAccountSettingsViewModel model = (MyAccountSettingsViewModel) this.model;
                float minRowHeight = MyAccountSettingsScreenKt.minRowHeight;
                model.showUnsavedChangesDialog();
                return Unit.a; }
            case 1: {
                MyAccountSettingsViewModel model = (MyAccountSettingsViewModel) this.model;
                // Case 1 returns the result of CollectionsKt.R over five values rather than Unit.
                // In order these are first name, surname and mobile phone, each read through its
                // field's b().c, then date of birth and gender. Each value comes from its own
                // getUiState call.
                return CollectionsKt.R(model.getUiState().firstNameField.b().c, model.getUiState().surnameField.b().c, model.getUiState().mobilePhoneField.b().c, model.getUiState().dateOfBirth, model.getUiState().gender); }
            default: {
                MyAccountLandingViewModel model = (MyAccountLandingViewModel) this.model;
                model.setUiState(MyAccountLandingUiState.copy(model.getUiState(), model.userSessionRepository.currentUser.getValue(), null, false, false, null, null, null, null, 0x1fe));
                // loadUserProfile runs only while isFirstLoad is true; the state copy above it
                // runs on every invoke.
                if (model.isFirstLoad) {
                    model.loadUserProfile();
                }
                return Unit.a; }
        }
    }
}
