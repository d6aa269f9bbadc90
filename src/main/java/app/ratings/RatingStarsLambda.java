/*
 * Holds every argument of one MPRatingScoreCardKt.b call and replays that call when invoked as a
 * Function2 with a Composer. The Integer argument is cast but its value is unused.
 */
package app.ratings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.rating.MPRatingScoreCardKt;

public final class RatingStarsLambda implements Function2 {
    public final int changed;
    public final int maxScore;
    public final boolean enabled;
    public final int score;
    public final float spacing;
    public final float starSize;
    public final float strokeWidth;
    public final boolean filled;
    public final Function0 onClick;
    public final Modifier modifier;

    public RatingStarsLambda(int score, int maxScore, float starSize, boolean filled, boolean enabled, float spacing, float strokeWidth, Function0 onClick, Modifier modifier, int changed) {
        this.score = score;
        this.maxScore = maxScore;
        this.starSize = starSize;
        this.filled = filled;
        this.enabled = enabled;
        this.spacing = spacing;
        this.strokeWidth = strokeWidth;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Bit 0 of changed is set before RecomposeScopeImplKt.a sees it, so 0 becomes 1 and 4
        // becomes 5. The other fields are passed in the order the constructor took them.
        MPRatingScoreCardKt.b(score, maxScore, starSize, filled, enabled, spacing, strokeWidth, onClick, modifier, (Composer) obj, RecomposeScopeImplKt.a(changed | 1));
        return Unit.a;
    }
}
