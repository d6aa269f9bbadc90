/*
 * Replays a BDHorizontalDivider call with a stored modifier, colour, visibility flag and masks
 * whenever it is invoked with a Composer.
 */
package se.soltador.design.mp.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HorizontalDividerLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Colour value held as a long and forwarded untouched.
     */
    public final long color;
    public final boolean isVisible;
    public final int changedFlags;
    public final int defaultFlags;

    public HorizontalDividerLambda(Modifier modifier, long color, boolean isVisible, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.color = color;
        this.isVisible = isVisible;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composableArg, Object ignored) {
        Composer composer = (Composer) composableArg;
        ((Integer) ignored).getClass();
        // Sets the lowest bit of the change mask before updateChangedFlags, so a stored 4 is
        // forwarded as the result for 5. The default mask passes unchanged.
        BDHorizontalDividerKt.BDHorizontalDivider(this.modifier, this.color, this.isVisible, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
