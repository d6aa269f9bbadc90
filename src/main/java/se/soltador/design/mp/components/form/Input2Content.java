/*
 * Stores the arguments of one Input2 call and replays them through invoke, which takes a Composer
 * and an int like any two-argument composable function. The first flag word comes from the
 * constant 1 rather than a stored value, and the second from the captured $$changedNext. The
 * default mask is passed on unchanged.
 */
package se.soltador.design.mp.components.form;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Input2Content implements Function2 {
    /**
     * Passed to Input2 as its first argument, ahead of the TextFieldState.
     */
    public final String $text;
    public final TextFieldState $state;
    public final Modifier $modifier;
    public final String $label;
    public final InputColors $colors;
    public final KeyboardOptions $keyboardOptions;
    public final Function0 $onClick;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final Dp $padding;
    /**
     * Forwarded unchanged, as $onClick is; this class never calls either itself.
     */
    public final Function1 $onValueChange;
    /**
     * Flag word that goes through RecomposeScopeImplKt.a in invoke before being forwarded.
     */
    public final int $$changedNext;
    /**
     * Default mask, passed to Input2 as the last argument.
     */
    public final int $$default;

    public Input2Content(String text, TextFieldState state, Modifier modifier, String label, InputColors colors, KeyboardOptions keyboardOptions, Function0 onClick, boolean enabled, boolean readOnly, Dp padding, Function1 onValueChange, int changed, int changedNext, int defaultFlags) {
        this.$text = text;
        this.$state = state;
        this.$modifier = modifier;
        this.$label = label;
        this.$colors = colors;
        this.$keyboardOptions = keyboardOptions;
        this.$onClick = onClick;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$padding = padding;
        this.$onValueChange = onValueChange;
        this.$$changedNext = changedNext;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // RecomposeScopeImplKt.a gets the literal 1 here, so the first flag word is the same on
        // every replay. The int passed to invoke only has to pass the cast above.
        int changedFlags = RecomposeScopeImplKt.a(1);
        int changedFlags2 = RecomposeScopeImplKt.a(this.$$changedNext);
        TextFieldState textFieldState = this.$state;
        String value = this.$text;
        Modifier modifier = this.$modifier;
        String label = this.$label;
        InputColors colors = this.$colors;
        KeyboardOptions keyboardOptions = this.$keyboardOptions;
        Function0 onClick = this.$onClick;
        boolean enabled = this.$enabled;
        boolean readOnly = this.$readOnly;
        Dp padding = this.$padding;
        Function1 onValueChange = this.$onValueChange;
        // Call order is value, state, modifier, label, colors, keyboard options, click callback,
        // enabled, read-only, padding and value-change callback, then the composer and the three
        // ints. A change to Input2's parameter order must be mirrored here.
        Input2Kt.Input2(value, textFieldState, modifier, label, colors, keyboardOptions, onClick, enabled, readOnly, padding, onValueChange, composer, changedFlags, changedFlags2, this.$$default);
        return Unit.INSTANCE;
    }
}
