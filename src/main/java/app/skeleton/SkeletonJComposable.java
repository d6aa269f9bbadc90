/*
 * Replays a PulsatingSkeletonBox call with its stored modifier, color and size whenever it is
 * invoked with a Composer.
 */
package app.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.skeleton.SkeletonKt;

public final class SkeletonJComposable implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float size;

    /**
     * The trailing int is not stored, so the changed flags are always rebuilt from 1 rather than
     * from the caller's value.
     */
    public SkeletonJComposable(Modifier modifier, long j, float f, int i) {
        this.modifier = modifier;
        this.color = j;
        this.size = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        long j = this.color;
        SkeletonKt.PulsatingSkeletonBox(this.modifier, j, this.size, composer, a);
        return Unit.INSTANCE;
    }
}
