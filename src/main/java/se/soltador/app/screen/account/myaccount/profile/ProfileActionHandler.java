/*
 * Runs one of three view-model actions chosen by caseIndex. Cases 0 and 1 fire a landing-screen
 * callback, record the prompt as shown through the preference manager and replace the landing UI
 * state with a copy. The default case dismisses the settings dialog and then fires its callback.
 * Which constructor was used decides the types held in model and callback, and the casts in invoke
 * depend on that pairing.
 */
package se.soltador.app.screen.account.myaccount.profile;

import androidx.lifecycle.ViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileActionHandler implements Function0 { public final int caseIndex; public final Function callback; public final ViewModel model;
    /**
     * The XOR constant gives a case index other than 0 and 1, so this constructor always leads to
     * the default branch, matching the settings view model it stores.
     */
    public ProfileActionHandler(MyAccountSettingsViewModel model, Function0 callback) { this.caseIndex = 0x5e8512df ^ 0x5e8512dd; this.model = model; this.callback = callback; }
    /**
     * Meant for indices 0 and 1. Index 0 needs a Function0 callback and index 1 a Function1, or
     * invoke fails on the cast. Any other index reaches the default branch and fails the cast to
     * the settings view model.
     */
    public ProfileActionHandler(Function callback, MyAccountLandingViewModel model, int caseIndex) { this.caseIndex = caseIndex; this.callback = callback; this.model = model; }

    @Override
    public final Object invoke() {

        switch (this.caseIndex) {
            case 0: {
                Function0 callback = (Function0) this.callback;
                MyAccountLandingViewModel model = (MyAccountLandingViewModel) this.model;
                callback.invoke();
                model.preferenceManager.setPromptShown(true);
                model.setUiState(MyAccountLandingUiState.copy(model.getUiState(), null, null, false, false, null, null, null, null, 0xff));
                return Unit.a; }
            case 1: {
                Function1 callback = (Function1) this.callback;
                MyAccountLandingViewModel model = (MyAccountLandingViewModel) this.model;
                // The one-argument callback always receives true.
                callback.invoke(Boolean.TRUE);
                model.preferenceManager.setPromptShown(true);
                model.setUiState(MyAccountLandingUiState.copy(model.getUiState(), null, null, false, false, null, null, null, null, 0xff));
                return Unit.a; }
            default: {
                MyAccountSettingsViewModel model = (MyAccountSettingsViewModel) this.model;
                Function0 callback = (Function0) this.callback;
                float minRowHeight = MyAccountSettingsScreenKt.minRowHeight;
                // The dialog is dismissed before the callback runs.
                model.dismissDialog();
                callback.invoke();
                return Unit.a; }
        }
    }
}
