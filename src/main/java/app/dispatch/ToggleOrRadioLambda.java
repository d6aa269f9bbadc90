/*
 * Replays either a radio button call or a toggle switch call, chosen by kind, with the same
 * checked, callback, modifier and enabled arguments. The callback is stored as a general Function
 * and cast per branch. The caller must supply a Function0 for kind 0 and a Function1 for any other
 * kind, or invoke throws ClassCastException. Both branches force bit 0 into the stored mask and
 * pass defaultMask through.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.RadioButtonKt;
import se.soltador.design.components.ToggleKt;

public final class ToggleOrRadioLambda implements Function2 {
    /**
     * Holds a Function0 for kind 0 and a Function1 for every other kind.
     */
    public final Function callback;
    public final boolean checked;
    public final boolean enabled;
    // 0 restarts the radio button, anything else the toggle switch
    public final int kind;
    public final Modifier modifier;
    public final int mask;
    public final int defaultMask;

    /**
     * Kind comes last, yet it fixes which callback type the second argument must have.
     */
    public ToggleOrRadioLambda(boolean checked, Function function, Modifier modifier, boolean enabled, int mask, int defaultMask, int kind) {
        this.kind = kind;
        this.checked = checked;
        this.callback = function;
        this.modifier = modifier;
        this.enabled = enabled;
        this.mask = mask;
        this.defaultMask = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // For example, a stored mask of 4 becomes 5 below.
                Function0 callback = (Function0) this.callback;
                int nextMask = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                RadioButtonKt.RadioButton(this.checked, callback, this.modifier, this.enabled, composer, nextMask, this.defaultMask);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The switch branch hands the Function1 to toggleSwitch, unlike the radio branch's
                // no-argument callback.
                Function1 callback2 = (Function1) this.callback;
                int nextMask2 = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                ToggleKt.toggleSwitch(this.checked, callback2, this.modifier, this.enabled, composer2, nextMask2, this.defaultMask);
                return Unit.INSTANCE;
        }
    }
}
