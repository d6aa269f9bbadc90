/*
 * Forwards three stored values to the PIN input's context menu composable when invoked with a
 * composer. The incoming int is only unboxed, and a fixed value from RecomposeScopeImplKt.a(49) is
 * passed in its place.
 */
package se.soltador.app.screen.account.login.pin.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PinInputContent implements Function2 {
    public final Function1 rule;
    public final Function0 variant;
    public final long modifier;

    /**
     * The trailing int is accepted but not stored.
     */
    public PinInputContent(Function1 rule, Function0 variant, long modifier, int i) {
        this.rule = rule;
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        PinInputKt.showContextMenu(this.rule, this.variant, this.modifier, composer, RecomposeScopeImplKt.a(49));
        return Unit.INSTANCE;
    }
}
