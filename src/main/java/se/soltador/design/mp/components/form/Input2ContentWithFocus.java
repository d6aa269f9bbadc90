/*
 * Holds every argument of one Input2WithFocus call, including a focus requester, a single-line
 * switch and a shape, and replays it when invoked with a Composer and an int. Three flag words are
 * captured. invoke sets bit 0 on the first, passes each word through RecomposeScopeImplKt.a and
 * appends them after the composer. No default mask is stored or passed.
 */
package se.soltador.design.mp.components.form;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Input2ContentWithFocus implements Function2 {
    public final String $text;
    public final TextFieldState $state;
    public final Modifier $modifier;
    public final String $label;
    public final InputColors $colors;
    public final boolean $enabled;
    public final boolean $readOnly;
    /**
     * Forwarded to Input2WithFocus as is, right after the read-only flag.
     */
    public final boolean $singleLine;
    public final Dp $padding;
    public final KeyboardOptions $keyboardOptions;
    public final Function0 $onClick;
    /**
     * Handed to Input2WithFocus unchanged; this class never requests focus itself.
     */
    public final FocusRequester $focusRequester;
    public final Function1 $onValueChange;
    public final Shape $shape;
    /**
     * Only this first word gets bit 0 forced on in invoke.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    public Input2ContentWithFocus(String text, TextFieldState state, Modifier modifier, String label, InputColors colors, boolean enabled, boolean readOnly, boolean singleLine, Dp padding, KeyboardOptions keyboardOptions, Function0 onClick, FocusRequester focusRequester, Function1 onValueChange, Shape shape, int changed, int changed1, int changed2) {
        this.$text = text;
        this.$state = state;
        this.$modifier = modifier;
        this.$label = label;
        this.$colors = colors;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$singleLine = singleLine;
        this.$padding = padding;
        this.$keyboardOptions = keyboardOptions;
        this.$onClick = onClick;
        this.$focusRequester = focusRequester;
        this.$onValueChange = onValueChange;
        this.$shape = shape;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // A captured 4 becomes 5, and 5 stays 5; changed1 and changed2 below go through
        // RecomposeScopeImplKt.a unmodified.
        int changedFlags = RecomposeScopeImplKt.a(this.$$changed | 1);
        int changedFlags2 = RecomposeScopeImplKt.a(this.$$changed1);
        int changedFlags3 = RecomposeScopeImplKt.a(this.$$changed2);
        TextFieldState textFieldState = this.$state;
        String value = this.$text;
        Modifier modifier = this.$modifier;
        String label = this.$label;
        InputColors colors = this.$colors;
        boolean enabled = this.$enabled;
        boolean readOnly = this.$readOnly;
        boolean singleLine = this.$singleLine;
        Dp padding = this.$padding;
        KeyboardOptions keyboardOptions = this.$keyboardOptions;
        Function0 onClick = this.$onClick;
        FocusRequester focusRequester = this.$focusRequester;
        Function1 onValueChange = this.$onValueChange;
        Shape shape = this.$shape;
        // Order is value, state, modifier, label, colors, enabled, read-only, single-line,
        // padding, keyboard options, click callback, focus requester, value-change callback and
        // shape, then the composer and three flag words. It differs from Input2's order, so edit
        // each call against its own target.
        Input2Kt.Input2WithFocus(value, textFieldState, modifier, label, colors, enabled, readOnly, singleLine, padding, keyboardOptions, onClick, focusRequester, onValueChange, shape, composer, changedFlags, changedFlags2, changedFlags3);
        return Unit.INSTANCE;
    }
}
