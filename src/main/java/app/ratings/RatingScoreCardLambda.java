/*
 * Captures the arguments of an MPRatingScoreCardKt call so the call can be replayed later as a
 * Function2 over a Composer and an Integer. Both constructors fill the same fields. They differ
 * only in parameter order and in the kind they set, 0 or 1, which decides whether invoke calls
 * function c or function a.
 */
package app.ratings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.design.model.RatingInfo;
import se.soltador.design.mp.components.rating.MPRatingScoreCardKt;

public final class RatingScoreCardLambda implements Function2 {
    public final int kind;

    public final RatingInfo ratingInfo;
    public final Integer reviewCount;
    public final Function1 onChange;
    public final Modifier modifier;
    public final float rating;
    public final int changed;
    public final int flags;

    public RatingScoreCardLambda(RatingInfo ratingInfo, Integer reviewCount, Function1 onChange, Modifier modifier, float rating, int changed, int flags) {
        this.ratingInfo = ratingInfo;
        this.kind = 0;
        this.reviewCount = reviewCount;
        this.onChange = onChange;
        this.modifier = modifier;
        this.rating = rating;
        this.changed = changed;
        this.flags = flags;
    }

    public RatingScoreCardLambda(RatingInfo ratingInfo, float rating, Integer reviewCount, Function1 onChange, Modifier modifier, int changed, int flags) {
        this.ratingInfo = ratingInfo;
        this.rating = rating;
        this.kind = 1;
        this.reviewCount = reviewCount;
        this.onChange = onChange;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                // changed | 1 forces bit 0 on before RecomposeScopeImplKt.a derives the value
                // passed on, so 6 becomes 7 while 7 stays 7. obj2 is only cast to Integer, which
                // throws for any other type.
                MPRatingScoreCardKt.c(rating, RecomposeScopeImplKt.a(changed | 1), flags, (Composer) obj, modifier, reviewCount, onChange, ratingInfo);
                return Unit.a;
            // Every kind other than 0 lands here, so the second constructor's kind 1 calls
            // MPRatingScoreCardKt.a.
            default:
                ((Integer) obj2).getClass();
                MPRatingScoreCardKt.a(rating, RecomposeScopeImplKt.a(changed | 1), flags, (Composer) obj, modifier, reviewCount, onChange, ratingInfo);
                return Unit.a;
        }
    }
}
