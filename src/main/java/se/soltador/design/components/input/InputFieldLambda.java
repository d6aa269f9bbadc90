/*
 * Captures every argument of one InputField call, plus its change and default masks, so the same
 * field can be composed again with the Composer passed to invoke. invoke forwards the stored
 * values unchanged, except for the two change masks, which pass through updateChangedFlags, and
 * then returns Unit.
 */
package se.soltador.design.components.input;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InputFieldLambda implements Function2 {
    public final String label;
    public final TextFieldState state;
    public final Modifier modifier;
    public final Integer labelRes;
    public final FocusRequester focusRequester;
    public final Function2 trailingContent;
    public final String placeholder;
    public final String supportingText;
    public final String errorText;
    public final boolean enabled;
    public final InputTransformation inputTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActionHandler keyboardActions;
    public final RoundedCornerShape shape;
    /**
     * Change mask for the leading parameters. invoke sets its lowest bit before forwarding, so a
     * stored 0 goes in as 1.
     */
    public final int changedFlags;
    /**
     * Change mask for the remaining parameters, forwarded through updateChangedFlags without
     * setting any bit.
     */
    public final int changedFlags1;
    /**
     * Default mask, passed to InputField as stored with no update.
     */
    public final int defaultFlags;

    public InputFieldLambda(String label, TextFieldState state, Modifier modifier, Integer labelRes, FocusRequester focusRequester, Function2 trailingContent, String placeholder, String supportingText, String errorText, boolean enabled, InputTransformation inputTransformation, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActions, RoundedCornerShape shape, int changedFlags, int changedFlags1, int defaultFlags) {
        this.label = label;
        this.state = state;
        this.modifier = modifier;
        this.labelRes = labelRes;
        this.focusRequester = focusRequester;
        this.trailingContent = trailingContent;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.errorText = errorText;
        this.enabled = enabled;
        this.inputTransformation = inputTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composableArg, Object ignored) {
        // The second argument is only cast to Integer and checked for null, so a null or
        // non-Integer value throws before InputField runs. Its value is otherwise unused.
        Composer composer = (Composer) composableArg;
        ((Integer) ignored).getClass();
        // The argument order must match InputField's parameter list exactly. Every value is
        // positional and several share a type, such as the four Strings, so a swap would still
        // compile.
        InputFieldKt.InputField(this.label, this.state, this.modifier, this.labelRes, this.focusRequester, this.trailingContent, this.placeholder, this.supportingText, this.errorText, this.enabled, this.inputTransformation, this.keyboardOptions, this.keyboardActions, this.shape, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
