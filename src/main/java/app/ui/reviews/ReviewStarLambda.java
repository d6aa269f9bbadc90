/*
 * Replays PartialReviewStar with a stored fill value and modifier, forcing the call through the
 * stored changed mask, and returns Unit.
 */
package app.ui.reviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.rating.ReviewStarKt;

public final class ReviewStarLambda implements Function2 {
    public final float fill;
    public final Modifier modifier;
    public final int changed;

    public ReviewStarLambda(float fill, Modifier modifier, int changed) {
        this.fill = fill;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the changed mask is updated, so changed 2 becomes updateChangedFlags(3); fill and
        // modifier are passed through unmodified.
        ReviewStarKt.PartialReviewStar(this.fill, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
