/*
 * Replays ReviewStar with a filled flag, a modifier and two long values, forcing the call through
 * the stored changed mask. The stored defaults int is passed after the mask, and the call returns
 * Unit.
 */
package app.ui.reviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.rating.ReviewStarKt;

public final class ReviewStarColorLambda implements Function2 {
    public final boolean filled;
    public final Modifier modifier;
    /**
     * Passed to ReviewStar unchanged, in the same position as it appears here.
     */
    public final long activeColor;
    public final long inactiveColor;
    public final int changed;
    public final int defaults;

    public ReviewStarColorLambda(boolean filled, Modifier modifier, long activeColor, long inactiveColor, int changed, int defaults) {
        this.filled = filled;
        this.modifier = modifier;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changed OR 1 sets the forced bit before normalising, so changed 2 becomes
        // updateChangedFlags(3); defaults follows the mask unchanged.
        ReviewStarKt.ReviewStar(this.filled, this.modifier, this.activeColor, this.inactiveColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
