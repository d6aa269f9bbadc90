/*
 * Forwards a text field value, an int and three flags to the PIN digit row composable when invoked
 * with a composer. The incoming int is only unboxed; RecomposeScopeImplKt.a(1) supplies the value
 * passed on.
 */
package se.soltador.app.screen.account.login.pin.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PinInputField implements Function2 {
    public final TextFieldValue placement;
    public final int variant;
    public final boolean modifier;
    public final boolean icon;
    public final boolean enabled;

    /**
     * The trailing int is accepted but not stored; the other five values are kept unchanged for
     * each call.
     */
    public PinInputField(TextFieldValue placement, int variant, boolean modifier, boolean icon, boolean enabled, int i) {
        this.placement = placement;
        this.variant = variant;
        this.modifier = modifier;
        this.icon = icon;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The fields go in their constructor order, followed by the composer and the fixed value.
        PinInputKt.PinDigitRow(this.placement, this.variant, this.modifier, this.icon, this.enabled, composer, RecomposeScopeImplKt.a(1));
        return Unit.INSTANCE;
    }
}
