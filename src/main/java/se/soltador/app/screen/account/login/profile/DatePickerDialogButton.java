/*
 * Composable content lambda that draws a small button labelled with the ok string resource, for
 * use in a date picker dialog. Mode 0 wires the button to a DatePickerConfirmAction, and any other
 * mode wires it to a SettingsDatePickerConfirmAction; the two branches are otherwise step-for-step
 * the same. The callback, picker state and visibility flag given to the constructor are handed to
 * the click action, and the stored modifier goes to the button. The click action is rebuilt only
 * when the callback or the picker state differs from the previous call.
 */
package se.soltador.app.screen.account.login.profile;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.prod.R;
import se.soltador.app.screen.account.myaccount.profile.MyAccountSettingsScreenKt;
import se.soltador.app.screen.account.myaccount.profile.SettingsDatePickerConfirmAction;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;

public final class DatePickerDialogButton implements Function2 {
    public final int mode;
    public final Function1 onDateSelected;
    public final DatePickerState state;
    public final Modifier modifier;
    public final MutableState showDatePicker;

    public DatePickerDialogButton(Function1 function1, DatePickerState datePickerState, Modifier modifier, MutableState mutableState, int mode) {
        this.mode = mode;
        this.onDateSelected = function1;
        this.state = datePickerState;
        this.modifier = modifier;
        this.showDatePicker = mutableState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        MutableState mutableState = this.showDatePicker;
        DatePickerState datePickerState = this.state;
        Function1 function1 = this.onDateSelected;
        switch (mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The second argument is true unless the low two bits of changed are exactly
                // binary 10. For example, changed 6 gives 6 & 3 = 2 and passes false, while
                // changed 5 gives 1 and passes true. The button is emitted only in the true
                // branch; otherwise only composer.G() runs.
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    String okText = StringResources_androidKt.b(R.string.ok, composer);
                    ButtonSize buttonSize = ButtonSize.SMALL;
                    // The non-short-circuit | makes both N calls run every time, so each input is
                    // checked even when the first already reports a change.
                    boolean inputsChanged = composer.N(function1) | composer.N(datePickerState);
                    Object onConfirm = composer.z();
                    // Reuse the remembered click action unless its inputs changed
                    if (inputsChanged || onConfirm == Composer.Companion.b) {
                        // The visibility flag is not part of the check above, so a reused action
                        // keeps the flag object it was first built with.
                        onConfirm = new DatePickerConfirmAction(function1, datePickerState, mutableState);
                        composer.s(onConfirm);
                    }
                    ButtonsKt.Button(okText, buttonSize, (Function0) onConfirm, this.modifier, false, false, null, null, composer, 48, 240);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            default:
                // Same steps as mode 0. The only difference is the click action class built below.
                Composer composer2 = (Composer) composerArg;
                int changed2 = (Integer) changedArg;
                float screenPadding = MyAccountSettingsScreenKt.screenPadding;
                if (composer2.r(changed2 & 1, (changed2 & 3) != 2)) {
                    String okText2 = StringResources_androidKt.b(R.string.ok, composer2);
                    ButtonSize buttonSize2 = ButtonSize.SMALL;
                    boolean inputsChanged2 = composer2.N(function1) | composer2.N(datePickerState);
                    Object onConfirm2 = composer2.z();
                    // Reuse the remembered click action unless its inputs changed
                    if (inputsChanged2 || onConfirm2 == Composer.Companion.b) {
                        // Takes the same three inputs as DatePickerConfirmAction; what it does on
                        // click is defined in the myaccount profile package.
                        onConfirm2 = new SettingsDatePickerConfirmAction(function1, datePickerState, mutableState);
                        composer2.s(onConfirm2);
                    }
                    ButtonsKt.Button(okText2, buttonSize2, (Function0) onConfirm2, this.modifier, false, false, null, null, composer2, 48, 240);
                } else {
                    composer2.G();
                }
                return Unit.INSTANCE;
        }
    }
}
