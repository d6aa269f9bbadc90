/*
 * Draws the cancel and change buttons of a change-time prompt. Cancel calls the stored no-argument
 * callback directly. Change gets a PickTimeClickAction built from the one-argument callback and
 * the ChangeTimeData.
 */
package se.soltador.app.screen.booking.timepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.prod.R;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;

public final class ChangeTimeButtonsComposable implements Function2 {
    public final Function0 $onCancel;
    public final Function1 $onChange;
    public final ChangeTimeData $changeTimeData;

    public ChangeTimeButtonsComposable(Function0 function0, Function1 function1, ChangeTimeData changeTimeData) {
        this.$onCancel = function0;
        this.$onChange = function1;
        this.$changeTimeData = changeTimeData;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        int intValue = (Integer) obj2;
        // An int whose low two bits equal 2 makes the second argument false; when the call returns
        // false, no buttons are emitted and it.G() runs instead.
        if (it.r(intValue & 1, (intValue & 3) != 2)) {
            String cancelText = StringResources_androidKt.b(R.string.cancel, it);
            ButtonSize buttonSize = ButtonSize.MEDIUM;
            ButtonsKt.ColoredButton(cancelText, buttonSize, this.$onCancel, null, false, false, 0L, false, null, it, 48, 1016);
            String changeText = StringResources_androidKt.b(R.string.generic_change, it);
            Function1 onChange = this.$onChange;
            // The callback and the data are combined with the non-short-circuit |, so both checks
            // run every time instead of stopping at the first true one.
            boolean changed = it.N(onChange);
            ChangeTimeData changeTimeData = this.$changeTimeData;
            // Reuses the remembered callback unless an input changed.
            boolean anyChanged = changed | it.B(changeTimeData);
            Object z = it.z();
            if (anyChanged || z == Composer.Companion.b) {
                // The action is rebuilt from the same onChange and changeTimeData values that were
                // just checked, with variant 0.
                z = new PickTimeClickAction(0, onChange, changeTimeData);
                it.s(z);
            }
            ButtonsKt.OutlinedButton(changeText, buttonSize, (Function0) z, null, false, false, null, null, it, 48, 248);
        } else {
            it.G();
        }
        return Unit.a;
    }
}
