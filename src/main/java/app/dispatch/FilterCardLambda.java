/*
 * Holds the arguments of a selection control call and routes them by kind to one of three
 * composables. Those composables are labeledToggle, FilterCardCheckbox or FilterCard. value and
 * onChange are stored with general types and cast in each branch, so the constructor accepts any
 * combination. Mismatches surface only as a ClassCastException when invoke runs. Every branch
 * forces bit 0 into the stored mask and passes defaultMask unchanged.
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
import kotlin.jvm.functions.Function3;

import se.soltador.design.components.ToggleKt;
import se.soltador.design.components.selection.FilterCardKt;

public final class FilterCardLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    // 0: labeled toggle, 1: checkbox filter card, otherwise: clickable filter card
    public final int kind;
    public final Modifier modifier;
    public final int mask;
    public final int defaultMask;
    public final Function onChange;
    /**
     * This holds a Function3 for kind 0 and a String for every other kind.
     */
    public final Object value;

    /**
     * Kind is the last parameter even though it decides the types the other arguments must have.
     * Kind 0 needs a Function3 value and a Function1 callback. Kind 1 needs a String and a
     * Function1. Other kinds need a String and a Function0.
     */
    public FilterCardLambda(Object value, boolean checked, Function function, Modifier modifier, boolean enabled, int mask, int defaultMask, int kind) {
        this.kind = kind;
        this.value = value;
        this.checked = checked;
        this.onChange = function;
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
                // The Function3 here is the label content of the toggle, in place of a plain text
                // label.
                Function3 value = (Function3) this.value;
                boolean checked = this.checked;
                Function1 onChange = (Function1) this.onChange;
                Modifier modifier = this.modifier;
                boolean enabled = this.enabled;
                // For example, a stored mask of 6 becomes 7 before updateChangedFlags.
                int nextMask = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                ToggleKt.labeledToggle(value, checked, onChange, modifier, enabled, composer, nextMask, this.defaultMask);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The same String cast is used by the default branch, so kinds 1 and above differ
                // only in the callback type and the target composable.
                String value2 = (String) this.value;
                boolean checked2 = this.checked;
                Function1 onChange2 = (Function1) this.onChange;
                Modifier modifier2 = this.modifier;
                boolean enabled2 = this.enabled;
                int nextMask2 = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                FilterCardKt.FilterCardCheckbox(value2, checked2, onChange2, modifier2, enabled2, composer2, nextMask2, this.defaultMask);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String value3 = (String) this.value;
                boolean checked3 = this.checked;
                // Only this branch expects a no-argument callback; kinds 0 and 1 cast onChange to
                // Function1.
                Function0 onChange3 = (Function0) this.onChange;
                Modifier modifier3 = this.modifier;
                boolean enabled3 = this.enabled;
                int nextMask3 = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                FilterCardKt.FilterCard(value3, checked3, onChange3, modifier3, enabled3, composer3, nextMask3, this.defaultMask);
                return Unit.INSTANCE;
        }
    }
}
