/*
 * Captures the arguments of one toggleThumb call and repeats it when invoked with a composer.
 * Those arguments are the checked state, thumb and track colors, enabled flag and modifier. The
 * flags are recomputed from the stored mask each time, with bit 0 forced on.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.ToggleKt;

public final class ToggleLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final Modifier modifier;
    public final int mask;
    public final int defaultMask;
    public final long thumbColor;
    public final long trackColor;

    /**
     * The two long color parameters are adjacent and share a type, so swapping thumb and track
     * compiles without error.
     */
    public ToggleLambda(boolean checked, long thumbColor, long trackColor, boolean enabled, Modifier modifier, int mask, int defaultMask) {
        this.checked = checked;
        this.thumbColor = thumbColor;
        this.trackColor = trackColor;
        this.enabled = enabled;
        this.modifier = modifier;
        this.mask = mask;
        this.defaultMask = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        boolean checked = this.checked;
        long thumbColor = this.thumbColor;
        long trackColor = this.trackColor;
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        // A stored mask of 10 becomes 11 here, while 11 stays 11.
        int nextMask = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
        // defaultMask follows the composer and adjusted flags unchanged.
        ToggleKt.toggleThumb(checked, thumbColor, trackColor, enabled, modifier, composer, nextMask, this.defaultMask);
        return Unit.INSTANCE;
    }
}
