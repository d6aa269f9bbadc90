/*
 * Captures the arguments of one Badge call and, when invoked with a composer, repeats that call
 * and returns Unit.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.BadgeKt;

public final class BadgeLambda implements Function2 {
    public final Integer count;
    public final Modifier modifier;
    public final int mask;
    public final int defaultMask;
    public final long containerColor;
    public final long contentColor;

    public BadgeLambda(Integer count, Modifier modifier, long containerColor, long contentColor, int mask, int defaultMask) {
        this.count = count;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.mask = mask;
        this.defaultMask = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed value is unboxed and dropped. The flags come from the stored mask
        // with bit 0 forced on, so a stored mask of 4 becomes 5 before updateChangedFlags adjusts
        // it.
        int nextMask = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
        // defaultMask is passed through unchanged, after the composer and the recomputed flags.
        BadgeKt.Badge(this.count, this.modifier, this.containerColor, this.contentColor, composer, nextMask, this.defaultMask);
        return Unit.INSTANCE;
    }
}
