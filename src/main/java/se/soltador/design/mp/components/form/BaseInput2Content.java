/*
 * Stores every argument of one BaseInput2 call so the call can run again later as a two-argument
 * function of a Composer and an int. invoke rebuilds the call from the stored fields. It passes
 * the Composer straight through and derives two flag words from the captured ones. It then hands
 * everything to BaseInput2Kt.BaseInput2, with the default mask unchanged.
 */
package se.soltador.design.mp.components.form;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BaseInput2Content implements Function2 {
    public final String $label;
    public final TextFieldState $state;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final KeyboardOptions $keyboardOptions;
    public final Function0 $onClick;
    public final boolean $isError;
    public final Function3 $leadingIcon;
    public final Function3 $trailingIcon;
    /**
     * Captured flag word; invoke sets its bit 0 before passing it to RecomposeScopeImplKt.a.
     */
    public final int $$changed;
    /**
     * Second captured flag word, given to RecomposeScopeImplKt.a without any bit added.
     */
    public final int $$changedNext;
    /**
     * Default mask, forwarded to BaseInput2 exactly as captured.
     */
    public final int $$default;

    public BaseInput2Content(String label, TextFieldState state, Modifier modifier, boolean enabled, boolean readOnly, KeyboardOptions keyboardOptions, Function0 onClick, boolean isError, Function3 leadingIcon, Function3 trailingIcon, int changed, int changedNext, int defaultFlags) {
        this.$label = label;
        this.$state = state;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$keyboardOptions = keyboardOptions;
        this.$onClick = onClick;
        this.$isError = isError;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$$changed = changed;
        this.$$changedNext = changedNext;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing in 1 forces bit 0 on: a captured 4 becomes 5, and a captured 5 stays 5. The int
        // passed to invoke must be an Integer, or the cast above throws, but its value is never
        // read.
        int changedFlags = RecomposeScopeImplKt.a(this.$$changed | 1);
        int changedFlags2 = RecomposeScopeImplKt.a(this.$$changedNext);
        TextFieldState textFieldState = this.$state;
        // Arguments reach BaseInput2 in the constructor's order, with the composer and the three
        // flag words appended after the trailing icon.
        BaseInput2Kt.BaseInput2(this.$label, textFieldState, this.$modifier, this.$enabled, this.$readOnly, this.$keyboardOptions, this.$onClick, this.$isError, this.$leadingIcon, this.$trailingIcon, composer, changedFlags, changedFlags2, this.$$default);
        // Always returns Unit.INSTANCE once BaseInput2 returns.
        return Unit.INSTANCE;
    }
}
