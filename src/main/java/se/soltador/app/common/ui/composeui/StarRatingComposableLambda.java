package se.soltador.app.common.ui.composeui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for BookingAlreadyRated. The constructor takes the modifier last, after the two
 * masks.
 */
public final class StarRatingComposableLambda implements Function2 {
    public final int rating;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public StarRatingComposableLambda(int rating, int changed, int defaults, Modifier modifier) {
        this.rating = rating;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // BookingAlreadyRated takes the rating and modifier first, then the Composer and the masks.
        // Swapping arguments here would compile, because the masks and rating are all int.
        StarRatingKtKt.BookingAlreadyRated(this.rating, this.modifier, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
