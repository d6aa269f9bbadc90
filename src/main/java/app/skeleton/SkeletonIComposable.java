/*
 * Holds the arguments of a PulsatingSkeleton call and replays them when invoked. It passes the
 * modifier, a color packed in a long, width and height, the stored changed flags with bit 0 set
 * through updateChangedFlags, and the stored defaults mask.
 */
package app.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.skeleton.SkeletonKt;

public final class SkeletonIComposable implements Function2 {
    public final Modifier modifier;
    /**
     * Color as a packed long, the form Compose uses for color values.
     */
    public final long color;
    public final float width;
    public final float height;
    public final int changed;
    public final int defaults;

    public SkeletonIComposable(Modifier modifier, long j, float f, float f2, int i, int i2) {
        this.modifier = modifier;
        this.color = j;
        this.width = f;
        this.height = f2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on, so stored flags of 0 become 1 and 4 become 5 before
        // updateChangedFlags.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long j = this.color;
        float f = this.width;
        SkeletonKt.PulsatingSkeleton(this.modifier, j, f, this.height, composer, a, this.defaults);
        return Unit.INSTANCE;
    }
}
