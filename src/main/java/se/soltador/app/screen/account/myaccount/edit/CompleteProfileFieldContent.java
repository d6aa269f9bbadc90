/*
 * Replays a single call to PhoneNumberField with a captured text field state, click callback,
 * modifier and label, so the call can be run later as a Function2 of a Composer and an Integer.
 */
package se.soltador.app.screen.account.myaccount.edit;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CompleteProfileFieldContent implements Function2 {
    public final TextFieldState textFieldState;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String label;

    /**
     * The trailing int is accepted but not stored, so it has no effect on the call.
     */
    public CompleteProfileFieldContent(TextFieldState textFieldState, Function0 onClick, Modifier modifier, String label, int i) {
        this.textFieldState = textFieldState;
        this.onClick = onClick;
        this.modifier = modifier;
        this.label = label;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from a fixed constant, not from the constructor int or the Integer
        // argument, so every call passes the same value.
        CompleteProfileScreenKt.PhoneNumberField(this.textFieldState, this.onClick, this.modifier, this.label, composer, RecomposeScopeImplKt.updateChangedFlags(433));
        return Unit.INSTANCE;
    }
}
