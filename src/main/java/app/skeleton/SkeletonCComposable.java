/*
 * Holds every argument of a SkeletonColumn call so the column can be drawn again with the same
 * values. When invoked with a Composer, it forwards the stored modifier, padding, shape, spacing,
 * vertical arrangement and content to SkeletonKt.SkeletonColumn. It also passes changed flags
 * recomputed from the stored value and the stored defaults mask. The integer that Compose passes
 * in is ignored.
 */
package app.skeleton;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.design.mp.components.skeleton.SkeletonKt;

public final class SkeletonCComposable implements Function2 {
    public final Modifier modifier;
    public final PaddingValues padding;
    public final Shape shape;
    /**
     * A plain float handed to SkeletonColumn in the fourth position, between shape and
     * arrangement.
     */
    public final float spacing;
    public final Arrangement.Vertical verticalArrangement;
    /**
     * The column's content lambda, forwarded without being called here.
     */
    public final Function3 content;
    /**
     * The caller's changed-flags word; bit 0 is set on it before each replay.
     */
    public final int changed;
    /**
     * Passed unchanged as SkeletonColumn's last argument.
     */
    public final int defaults;

    public SkeletonCComposable(Modifier modifier, PaddingValues paddingValues, Shape shape, float f, Arrangement.Vertical vertical, Function3 function3, int i, int i2) {
        this.modifier = modifier;
        this.padding = paddingValues;
        this.shape = shape;
        this.spacing = f;
        this.verticalArrangement = vertical;
        this.content = function3;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing with 1 sets bit 0 before updateChangedFlags adjusts the word. For example, a
        // stored 6 becomes 7, and a stored 7 stays 7.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        PaddingValues paddingValues = this.padding;
        Shape shape = this.shape;
        float f = this.spacing;
        Arrangement.Vertical vertical = this.verticalArrangement;
        Function3 function3 = this.content;
        SkeletonKt.SkeletonColumn(modifier, paddingValues, shape, f, vertical, function3, composer, a, this.defaults);
        return Unit.INSTANCE;
    }
}
