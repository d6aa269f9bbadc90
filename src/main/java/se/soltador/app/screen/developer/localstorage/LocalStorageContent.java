/*
 * Composable lambda bodies for the developer local-storage screen, where kind picks what invoke
 * draws: 0 buttons to reset access tokens and end the session, 1 to 4 groups of buttons that clear
 * stored preferences, and any other kind a header with a back action. Each button pairs a label
 * with a click action kept by the composer and rebuilt only when the view model instance changes
 * or nothing is stored yet. Preference buttons build ResetPreferenceAction with a number that must
 * match the key that class maps it to, while the token and session buttons use their own action
 * classes.
 */
package se.soltador.app.screen.developer.localstorage;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.prod.R;
import se.soltador.app.screen.developer.DeveloperSettingsViewModel;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;

public final class LocalStorageContent implements Function2 {
    /**
     * Chooses the case in invoke: 0 to 4 pick a button group and any other value the header, so a
     * new group needs its own case before the default.
     */
    public final int kind;
    /**
     * A DeveloperSettingsViewModel for kinds 0 to 4 and a Function0 back handler for any other
     * kind; invoke casts it by kind, so kind and payload must be paired to match.
     */
    public final Object payload;

    /**
     * Stores both values without checking them against each other; kind alone decides how invoke
     * casts payload.
     */
    public LocalStorageContent(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Both casts are unchecked: the first argument must be a Composer and the second a Number,
        // whose int value carries the flags tested below.
        int intValue = ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                DeveloperSettingsViewModel vm = (DeveloperSettingsViewModel) this.payload;
                // shouldExecute receives (intValue & 3) != 2 and the low bit: for intValue 2 that
                // is false and 0, for 3 it is true and 1. When it returns false, skipToGroupEnd
                // runs and no button is drawn.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ButtonSize size = ButtonSize.MEDIUM;
                    // Each button gets its own fillMaxWidth(1.0f) modifier, so it spans the full
                    // width of its parent.
                    Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    // This label comes from a string resource, unlike the literal labels of the
                    // preference buttons in kinds 1 to 4.
                    String resetTokensLabel = StringResources_androidKt.stringResource(R.string.dev_menu_local_storage_reset_tokens, composer, 0);
                    boolean changedVm = composer.changedInstance(vm);
                    Object rememberedValue = composer.rememberedValue();
                    // The resetAccessTokens reference is rebuilt only when the view model check is
                    // true or the stored value equals Composer.Companion.getEmpty(). Otherwise the
                    // stored value is cast back to Function0, so it must hold the action.
                    if (changedVm || rememberedValue == Composer.Companion.getEmpty()) {
                        ResetAccessTokensAction resetAccessTokens = new ResetAccessTokensAction(vm);
                        composer.updateRememberedValue(resetAccessTokens);
                        // Assigning the new action back to rememberedValue lets the button below
                        // use the fresh object on this pass rather than the one stored before.
                        rememberedValue = resetAccessTokens;
                    }
                    // The reset button reads its remembered slot before the session button does,
                    // and Compose matches stored values by call order, so moving a button means
                    // moving its remember block with it.
                    ButtonsKt.OutlinedButton(resetTokensLabel, size, (Function0) rememberedValue, modifier, false, false, null, null, composer, 3120, 240);

                    Modifier modifier1 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    String killSessionLabel = StringResources_androidKt.stringResource(R.string.dev_menu_local_storage_kill_session, composer, 0);
                    // changedVm is not reused. Each button makes its own changedInstance call before
                    // its own rememberedValue read.
                    boolean changedVm1 = composer.changedInstance(vm);
                    Object rememberedValue1 = composer.rememberedValue();
                    if (changedVm1 || rememberedValue1 == Composer.Companion.getEmpty()) {
                        // Built from vm like the reset action.
                        TerminateSessionAction terminateSession = new TerminateSessionAction(vm);
                        composer.updateRememberedValue(terminateSession);
                        rememberedValue1 = terminateSession;
                    }
                    // Same size and flag values as the reset button; only the label, modifier and
                    // action differ.
                    ButtonsKt.OutlinedButton(
                            killSessionLabel,
                            size,
                            (Function0) rememberedValue1,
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
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                DeveloperSettingsViewModel vm2 = (DeveloperSettingsViewModel) this.payload;
                // Same skip test as kind 0; this group only clears the two permission-asked
                // preferences.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ButtonSize size = ButtonSize.MEDIUM;
                    Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    boolean changed = composer.changedInstance(vm2);
                    Object action = composer.rememberedValue();
                    if (changed || action == Composer.Companion.getEmpty()) {
                        // The action keeps vm2 from when it was built. Only a true check or
                        // Composer.Companion.getEmpty() replaces it with one bound to the current
                        // view model.
                        action = new ResetPreferenceAction(vm2, 5);
                        composer.updateRememberedValue(action);
                    }
                    // Kind 5 in ResetPreferenceAction resets PREF_LOCATION_PERMISSION_ASKED,
                    // matching this literal label.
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

                    Modifier modifier1 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    boolean changed1 = composer.changedInstance(vm2);
                    Object action1 = composer.rememberedValue();
                    if (changed1 || action1 == Composer.Companion.getEmpty()) {
                        // Kind 6 resets PREF_NOTIFICATION_PERMISSION_ASKED; this button calls
                        // changedInstance and rememberedValue again rather than reusing the first
                        // button's results, so each button keeps its own stored action.
                        action1 = new ResetPreferenceAction(vm2, 6);
                        composer.updateRememberedValue(action1);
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
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                DeveloperSettingsViewModel vm3 = (DeveloperSettingsViewModel) this.payload;
                // The onboarding group builds four buttons in order, using ResetPreferenceAction
                // kinds 1 to 4 for location, notification, payments and rating.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ButtonSize size = ButtonSize.MEDIUM;
                    Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    boolean changed = composer.changedInstance(vm3);
                    Object action = composer.rememberedValue();
                    if (changed || action == Composer.Companion.getEmpty()) {
                        // Kind 1 resets PREF_LOCATION_ONBOARDING_FINISHED.
                        action = new ResetPreferenceAction(vm3, 1);
                        composer.updateRememberedValue(action);
                    }
                    // The labels in kinds 1 to 4 are literal English strings, not string
                    // resources, so they are not translated.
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

                    Modifier modifier1 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    boolean changed1 = composer.changedInstance(vm3);
                    Object action1 = composer.rememberedValue();
                    if (changed1 || action1 == Composer.Companion.getEmpty()) {
                        // Kind 2 resets PREF_NOTIFICATION_ONBOARDING_FINISHED.
                        action1 = new ResetPreferenceAction(vm3, 2);
                        composer.updateRememberedValue(action1);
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

                    Modifier modifier2 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    boolean changed2 = composer.changedInstance(vm3);
                    Object action2 = composer.rememberedValue();
                    if (changed2 || action2 == Composer.Companion.getEmpty()) {
                        // Kind 3 resets PREF_ONBOARDING_PAYMENT_CARD, so the 'payments' label maps
                        // to that key.
                        action2 = new ResetPreferenceAction(vm3, 3);
                        composer.updateRememberedValue(action2);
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

                    Modifier modifier3 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    boolean changed3 = composer.changedInstance(vm3);
                    Object action3 = composer.rememberedValue();
                    if (changed3 || action3 == Composer.Companion.getEmpty()) {
                        // Kind 4 resets PREF_RATE_APP_DELAYED_TIMESTAMP, so the 'rating' label
                        // clears that timestamp key.
                        action3 = new ResetPreferenceAction(vm3, 4);
                        composer.updateRememberedValue(action3);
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
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                DeveloperSettingsViewModel vm4 = (DeveloperSettingsViewModel) this.payload;
                // A single button; kind 7 in ResetPreferenceAction resets PREF_SMT_PROMO_SHOWN.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ButtonSize size = ButtonSize.MEDIUM;
                    Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    boolean changed = composer.changedInstance(vm4);
                    Object action = composer.rememberedValue();
                    if (changed || action == Composer.Companion.getEmpty()) {
                        action = new ResetPreferenceAction(vm4, 7);
                        composer.updateRememberedValue(action);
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
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                DeveloperSettingsViewModel vm5 = (DeveloperSettingsViewModel) this.payload;
                // Three unrelated resets share this group, built in the order kinds 8, 9 and then
                // 0.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ButtonSize size = ButtonSize.MEDIUM;
                    Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    boolean changed = composer.changedInstance(vm5);
                    Object action = composer.rememberedValue();
                    if (changed || action == Composer.Companion.getEmpty()) {
                        // Kind 8 resets PREF_NUMBER_OF_BOOKINGS_DONE.
                        action = new ResetPreferenceAction(vm5, 8);
                        composer.updateRememberedValue(action);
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

                    Modifier modifier1 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    boolean changed1 = composer.changedInstance(vm5);
                    Object action1 = composer.rememberedValue();
                    if (changed1 || action1 == Composer.Companion.getEmpty()) {
                        // Kind 9 resets PREF_SUBSCRIBE_NOTIFICATION_WAS_SENT, which
                        // ResetPreferenceAction reaches through its default branch, so any number
                        // outside 0 to 8 would clear this same key.
                        action1 = new ResetPreferenceAction(vm5, 9);
                        composer.updateRememberedValue(action1);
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

                    Modifier modifier2 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    boolean changed2 = composer.changedInstance(vm5);
                    Object action2 = composer.rememberedValue();
                    if (changed2 || action2 == Composer.Companion.getEmpty()) {
                        // Kind 0 resets PREF_CUSTOMER_IO_USER_IDENTIFIED, which is why the last
                        // button of this group passes 0.
                        action2 = new ResetPreferenceAction(vm5, 0);
                        composer.updateRememberedValue(action2);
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
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Any kind above 4 lands here and treats payload as the back handler, cast without
                // a check.
                Function0 onBack = (Function0) this.payload;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The header takes the local storage title from resources, BACK as the
                    // navigation type and onBack as the action it is given.
                    AppHeaderKt.AppHeaderWithNavigation(
                            StringResources_androidKt.stringResource(R.string.dev_menu_local_storage_title, composer, 0),
                            ToolbarNavigationType.BACK,
                            onBack,
                            null,
                            null,
                            composer,
                            48,
                            24
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
