/*
 * Stores the arguments for one of two form composables, Picker (kind 0) or ListInput2 (kind 1),
 * and calls it again when Compose invokes it with a Composer and an Integer. Both targets take two
 * changed masks and a defaults mask: invoke normalizes the first mask with bit 0 set and the
 * second without it, and passes defaults as captured. Several fields hold different types
 * depending on which constructor ran, and each constructor fixes kind so that the casts in invoke
 * match.
 */
package app.dispatch;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.design.components.PickerKt;
import se.soltador.design.mp.components.form.ListInput2Kt;

public final class PickerInputLambda implements Function2 {
    public final int kind;
    /**
     * An Integer for the picker, a TextFieldState for the list input.
     */
    public final Object input;
    public final String title;
    public final String subtitle;
    /**
     * A List for kind 0, a Function0 for kind 1.
     */
    public final Object items;
    /**
     * A Function1 for kind 0, a Function3 for kind 1; invoke casts it to the matching type.
     */
    public final Function callback;
    public final Modifier modifier;
    public final String hint;
    public final Function3 content;
    public final boolean firstFlag;
    /**
     * A String for kind 0, a KeyboardOptions for kind 1.
     */
    public final Object option;
    public final boolean secondFlag;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Kind 0: the parameters appear in the same order that Picker takes them in invoke.
     */
    public PickerInputLambda(Integer input, String title, String subtitle, List items, Function1 callback, Modifier modifier, String hint, Function3 content, boolean firstFlag, String option,
            boolean secondFlag, int changed, int changed1, int defaults) {
        this.kind = 0;
        this.input = input;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.callback = callback;
        this.modifier = modifier;
        this.hint = hint;
        this.content = content;
        this.firstFlag = firstFlag;
        this.option = option;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Kind 1: title comes first and the two flags come before option, which matches the ListInput2
     * parameter order used in invoke.
     */
    public PickerInputLambda(String title, TextFieldState input, Modifier modifier, String subtitle, String hint, boolean firstFlag, boolean secondFlag, KeyboardOptions option,
            Function0 items, Function3 content, Function3 callback, int changed, int changed1, int defaults) {
        this.kind = 1;
        this.title = title;
        this.input = input;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.hint = hint;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.option = option;
        this.items = items;
        this.content = content;
        this.callback = callback;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    // Restarts the picker or the list input, depending on kind.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 reaches the ListInput2 branch.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // E.g. with changed 8 and changed1 2, the first mask enters updateChangedFlags as
                // 9 and the second as 2.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updated1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                PickerKt.Picker((Integer) this.input, this.title, this.subtitle, (List) this.items, (Function1) this.callback, this.modifier, this.hint, this.content, this.firstFlag, (String) this.option, this.secondFlag, composer, updated, updated1, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updated1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // items is cast to Function0 and callback to Function3 here, unlike the picker
                // branch, where items is a List and callback a Function1.
                ListInput2Kt.ListInput2(this.title, (TextFieldState) this.input, this.modifier, this.subtitle, this.hint, this.firstFlag, this.secondFlag, (KeyboardOptions) this.option, (Function0) this.items, this.content, (Function3) this.callback, composer, updated, updated1, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
