/*
 * A click action that clears one stored preference through the view model's preference manager,
 * with the key chosen by kind: 0 to 8 each pick a named key, and any other value picks
 * PREF_SUBSCRIBE_NOTIFICATION_WAS_SENT. The manager is fetched on every call, not kept when the
 * action is built.
 */
package se.soltador.app.screen.developer.localstorage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.screen.developer.DeveloperSettingsViewModel;

public final class ResetPreferenceAction implements Function0 {
    public final int kind;
    /**
     * Used only in invoke to reach getPreferenceManager; the action does nothing else with the
     * view model.
     */
    public final DeveloperSettingsViewModel viewModel;

    public ResetPreferenceAction(DeveloperSettingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // The numbers follow no ordering of the keys, and LocalStorageContent passes them as bare
        // values, so renumbering a case here changes which key its button clears.
        switch (this.kind) {
            case 0:
                this.viewModel.getPreferenceManager().resetPreference("PREF_CUSTOMER_IO_USER_IDENTIFIED");
                return Unit.INSTANCE;
            case 1:
                this.viewModel.getPreferenceManager().resetPreference("PREF_LOCATION_ONBOARDING_FINISHED");
                return Unit.INSTANCE;
            case 2:
                this.viewModel.getPreferenceManager().resetPreference("PREF_NOTIFICATION_ONBOARDING_FINISHED");
                return Unit.INSTANCE;
            case 3:
                this.viewModel.getPreferenceManager().resetPreference("PREF_ONBOARDING_PAYMENT_CARD");
                return Unit.INSTANCE;
            case 4:
                this.viewModel.getPreferenceManager().resetPreference("PREF_RATE_APP_DELAYED_TIMESTAMP");
                return Unit.INSTANCE;
            case 5:
                this.viewModel.getPreferenceManager().resetPreference("PREF_LOCATION_PERMISSION_ASKED");
                return Unit.INSTANCE;
            case 6:
                this.viewModel.getPreferenceManager().resetPreference("PREF_NOTIFICATION_PERMISSION_ASKED");
                return Unit.INSTANCE;
            case 7:
                this.viewModel.getPreferenceManager().resetPreference("PREF_SMT_PROMO_SHOWN");
                return Unit.INSTANCE;
            case 8:
                this.viewModel.getPreferenceManager().resetPreference("PREF_NUMBER_OF_BOOKINGS_DONE");
                return Unit.INSTANCE;
            // Reached by 9 and by any number not listed above, including negatives.
            default:
                this.viewModel.getPreferenceManager().resetPreference("PREF_SUBSCRIBE_NOTIFICATION_WAS_SENT");
                return Unit.INSTANCE;
        }
    }
}
