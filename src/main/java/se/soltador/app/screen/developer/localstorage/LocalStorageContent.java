package se.soltador.app.screen.developer.localstorage;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import se.soltador.app.prod.R;
import se.soltador.app.screen.developer.DeveloperSettingsViewModel;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;

/**
 * Sections of the local storage screen, selected by kind. Kinds 0 to 4 need a
 * DeveloperSettingsViewModel as payload and draw reset buttons. Any other kind needs a Function0
 * for the header. A wrong payload type fails in invoke with ClassCastException.
 */
public final class LocalStorageContent implements Function2 {
    public final int kind;
    public final Object payload;

    /**
     * Neither argument is checked here, so a mismatch only shows when invoke runs.
     */
    public LocalStorageContent(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // obj2 must be a Number. Each branch passes intValue & 1 and whether intValue & 3 differs
        // from 2. For 6 that is 0 and false; for 7 it is 1 and true.
        int intValue = ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Case 0 holds the only buttons with resource labels. The other sections use fixed
                // English strings.
                DeveloperSettingsViewModel vm = (DeveloperSettingsViewModel) this.payload;
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    ButtonSize size = ButtonSize.MEDIUM;
                    Modifier modifier = SizeKt.d(Modifier.Companion, 1.0f);
                    String str = StringResources_androidKt.b(R.string.dev_menu_local_storage_reset_tokens, composer);
                    boolean changedVm = composer.B(vm);
                    Object rememberedValue = composer.z();
                    // The resetAccessTokens reference is rebuilt only when the view model check is
                    // true or the stored value equals Composer.Companion.b. Otherwise the stored
                    // value is cast back to KFunction, so it must hold a function reference.
                    if (changedVm || rememberedValue == Composer.Companion.b) {
                        DeveloperSettingsLocalStorageScreenKt$DeveloperSettingsPreferenceScreen$2$1$1$1 developerSettingsLocalStorageScreenKt$DeveloperSettingsPreferenceScreen$2$1$1$1 = new DeveloperSettingsLocalStorageScreenKt$DeveloperSettingsPreferenceScreen$2$1$1$1(0, vm, DeveloperSettingsViewModel.class, "resetAccessTokens", "resetAccessTokens()V", 0);
                        composer.s(developerSettingsLocalStorageScreenKt$DeveloperSettingsPreferenceScreen$2$1$1$1);
                        rememberedValue = developerSettingsLocalStorageScreenKt$DeveloperSettingsPreferenceScreen$2$1$1$1;
                    }
                    ButtonsKt.OutlinedButton(str, size, (Function0) ((KFunction) rememberedValue), modifier, false, false, null, null, composer, 3120, 240);

                    Modifier modifier1 = SizeKt.d(Modifier.Companion, 1.0f);
                    String str1 = StringResources_androidKt.b(R.string.dev_menu_local_storage_kill_session, composer);
                    // changedVm is not reused. Each button makes its own B call before its own z
                    // read.
                    boolean changedVm1 = composer.B(vm);
                    Object rememberedValue1 = composer.z();
                    if (changedVm1 || rememberedValue1 == Composer.Companion.b) {
                        // The reference keeps vm as its receiver, so a different view model is
                        // only picked up through the rebuild condition above.
                        DeveloperSettingsLocalStorageScreenKt$DeveloperSettingsPreferenceScreen$2$1$2$1 terminateSession = new DeveloperSettingsLocalStorageScreenKt$DeveloperSettingsPreferenceScreen$2$1$2$1(0,
                                vm,
                                DeveloperSettingsViewModel.class,
                                "terminateSessionWithDelay",
                                "terminateSessionWithDelay()V",
                                0
                        );
                        composer.s(terminateSession);
                        rememberedValue1 = terminateSession;
                    }
                    ButtonsKt.OutlinedButton(
                            str1,
                            size,
                            (Function0) ((KFunction) rememberedValue1),
                            modifier1,
                            false,
                            false,
                            null,
                            null,
                            composer,
                            3120,
                            240
                    );
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 1:
                // Permission section, using kinds 5 and 6 of ResetPreferenceAction. These remove
                // PREF_LOCATION_PERMISSION_ASKED and PREF_NOTIFICATION_PERMISSION_ASKED.
                DeveloperSettingsViewModel vm2 = (DeveloperSettingsViewModel) this.payload;
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    ButtonSize size = ButtonSize.MEDIUM;
                    Modifier modifier = SizeKt.d(Modifier.Companion, 1.0f);
                    boolean changed = composer.B(vm2);
                    Object action = composer.z();
                    if (changed || action == Composer.Companion.b) {
                        // The action keeps vm2 from when it was built. Only a true check or
                        // Composer.Companion.b replaces it with one bound to the current view
                        // model.
                        action = new ResetPreferenceAction(vm2, 5);
                        composer.s(action);
                    }
                    ButtonsKt.OutlinedButton(
                            "Reset location permission asked",
                            size,
                            (Function0) action,
                            modifier,
                            false,
                            false,
                            null,
                            null,
                            composer,
                            3126,
                            240
                    );

                    Modifier modifier1 = SizeKt.d(Modifier.Companion, 1.0f);
                    boolean changed1 = composer.B(vm2);
                    Object action1 = composer.z();
                    if (changed1 || action1 == Composer.Companion.b) {
                        action1 = new ResetPreferenceAction(vm2, 6);
                        composer.s(action1);
                    }
                    ButtonsKt.OutlinedButton(
                            "Reset notification permission asked",
                            size,
                            (Function0) action1,
                            modifier1,
                            false,
                            false,
                            null,
                            null,
                            composer,
                            3126,
                            240
                    );
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 2:
                // Onboarding section, using kinds 1 to 4 of ResetPreferenceAction in the order
                // location, notification, payments, rating.
                DeveloperSettingsViewModel vm3 = (DeveloperSettingsViewModel) this.payload;
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    ButtonSize size = ButtonSize.MEDIUM;
                    Modifier modifier = SizeKt.d(Modifier.Companion, 1.0f);
                    boolean changed = composer.B(vm3);
                    Object action = composer.z();
                    if (changed || action == Composer.Companion.b) {
                        action = new ResetPreferenceAction(vm3, 1);
                        composer.s(action);
                    }
                    ButtonsKt.OutlinedButton(
                            "Reset 'location' onboarding state",
                            size,
                            (Function0) action,
                            modifier,
                            false,
                            false,
                            null,
                            null,
                            composer,
                            3126,
                            240
                    );

                    Modifier modifier1 = SizeKt.d(Modifier.Companion, 1.0f);
                    boolean changed1 = composer.B(vm3);
                    Object action1 = composer.z();
                    if (changed1 || action1 == Composer.Companion.b) {
                        action1 = new ResetPreferenceAction(vm3, 2);
                        composer.s(action1);
                    }
                    ButtonsKt.OutlinedButton(
                            "Reset 'notification' onboarding state",
                            size,
                            (Function0) action1,
                            modifier1,
                            false,
                            false,
                            null,
                            null,
                            composer,
                            3126,
                            240
                    );

                    Modifier modifier2 = SizeKt.d(Modifier.Companion, 1.0f);
                    boolean changed2 = composer.B(vm3);
                    Object action2 = composer.z();
                    if (changed2 || action2 == Composer.Companion.b) {
                        action2 = new ResetPreferenceAction(vm3, 3);
                        composer.s(action2);
                    }
                    ButtonsKt.OutlinedButton(
                            "Reset 'payments' onboarding state",
                            size,
                            (Function0) action2,
                            modifier2,
                            false,
                            false,
                            null,
                            null,
                            composer,
                            3126,
                            240
                    );

                    Modifier modifier3 = SizeKt.d(Modifier.Companion, 1.0f);
                    boolean changed3 = composer.B(vm3);
                    Object action3 = composer.z();
                    if (changed3 || action3 == Composer.Companion.b) {
                        // Kind 4 removes PREF_RATE_APP_DELAYED_TIMESTAMP, so this button clears
                        // that timestamp key.
                        action3 = new ResetPreferenceAction(vm3, 4);
                        composer.s(action3);
                    }
                    ButtonsKt.OutlinedButton(
                            "Reset 'rating' onboarding state",
                            size,
                            (Function0) action3,
                            modifier3,
                            false,
                            false,
                            null,
                            null,
                            composer,
                            3126,
                            240
                    );
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 3:
                // SMT section: kind 7 removes PREF_SMT_PROMO_SHOWN.
                DeveloperSettingsViewModel vm4 = (DeveloperSettingsViewModel) this.payload;
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    ButtonSize size = ButtonSize.MEDIUM;
                    Modifier modifier = SizeKt.d(Modifier.Companion, 1.0f);
                    boolean changed = composer.B(vm4);
                    Object action = composer.z();
                    if (changed || action == Composer.Companion.b) {
                        action = new ResetPreferenceAction(vm4, 7);
                        composer.s(action);
                    }
                    ButtonsKt.OutlinedButton(
                            "Reset 'SMT' promo state",
                            size,
                            (Function0) action,
                            modifier,
                            false,
                            false,
                            null,
                            null,
                            composer,
                            3126,
                            240
                    );
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 4:
                // Counter and marker section, using kinds 8, 9 and 0 of ResetPreferenceAction.
                DeveloperSettingsViewModel vm5 = (DeveloperSettingsViewModel) this.payload;
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    ButtonSize size = ButtonSize.MEDIUM;
                    Modifier modifier = SizeKt.d(Modifier.Companion, 1.0f);
                    boolean changed = composer.B(vm5);
                    Object action = composer.z();
                    if (changed || action == Composer.Companion.b) {
                        // Kind 8 removes PREF_NUMBER_OF_BOOKINGS_DONE.
                        action = new ResetPreferenceAction(vm5, 8);
                        composer.s(action);
                    }
                    ButtonsKt.OutlinedButton(
                            "Reset number of bookings done",
                            size,
                            (Function0) action,
                            modifier,
                            false,
                            false,
                            null,
                            null,
                            composer,
                            3126,
                            240
                    );

                    Modifier modifier1 = SizeKt.d(Modifier.Companion, 1.0f);
                    boolean changed1 = composer.B(vm5);
                    Object action1 = composer.z();
                    if (changed1 || action1 == Composer.Companion.b) {
                        // 9 has no case of its own in ResetPreferenceAction and relies on the
                        // default branch. Adding a case 9 there would change what this button
                        // removes.
                        action1 = new ResetPreferenceAction(vm5, 9);
                        composer.s(action1);
                    }
                    ButtonsKt.OutlinedButton(
                            "Reset subscribe notification was sent",
                            size,
                            (Function0) action1,
                            modifier1,
                            false,
                            false,
                            null,
                            null,
                            composer,
                            3126,
                            240
                    );

                    Modifier modifier2 = SizeKt.d(Modifier.Companion, 1.0f);
                    boolean changed2 = composer.B(vm5);
                    Object action2 = composer.z();
                    if (changed2 || action2 == Composer.Companion.b) {
                        // Kind 0 removes PREF_CUSTOMER_IO_USER_IDENTIFIED.
                        action2 = new ResetPreferenceAction(vm5, 0);
                        composer.s(action2);
                    }
                    ButtonsKt.OutlinedButton(
                            "Reset customer io user identified",
                            size,
                            (Function0) action2,
                            modifier2,
                            false,
                            false,
                            null,
                            null,
                            composer,
                            3126,
                            240
                    );
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            default:
                // Every kind outside 0 to 4 lands here, so payload must be a Function0. It is
                // passed to the header together with ToolbarNavigationType.BACK.
                Function0 onBack = (Function0) this.payload;
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    AppHeaderKt.AppHeaderWithNavigation(
                            StringResources_androidKt.b(R.string.dev_menu_local_storage_title, composer),
                            ToolbarNavigationType.BACK,
                            onBack,
                            null,
                            null,
                            composer,
                            48,
                            24
                    );
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
        }
    }
}
