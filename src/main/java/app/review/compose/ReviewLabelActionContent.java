/*
 * Captures the arguments of a ReviewLabelKt.RatingLabel call so that Compose can run it again with
 * whatever Composer is passed to invoke. The stored text, rating, count, click handler and
 * modifier are forwarded unchanged.
 */
package app.review.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.review.ReviewLabelKt;

public final class ReviewLabelActionContent implements Function2 {
    public final String text;
    public final float rating;
    public final int count;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Flags from the original call; invoke sets bit 1 and passes the result through
     * updateChangedFlags, so a stored 4 is sent as updateChangedFlags(5).
     */
    public final int changed;
    /**
     * Unlike changed, this is forwarded to RatingLabel exactly as stored.
     */
    public final int defaults;

    public ReviewLabelActionContent(String text, float rating, int count, Function0 onClick, Modifier modifier, int changed, int defaults) {
        this.text = text;
        this.rating = rating;
        this.count = count;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is ignored; only the stored flags reach RatingLabel.
        ReviewLabelKt.RatingLabel(this.text, this.rating, this.count, this.onClick, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
