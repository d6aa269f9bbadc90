/*
 * Holds the arguments of a ReviewLabelKt.ReviewLabel call and replays them with whatever Composer
 * is passed to invoke. The label is composed again from the same text, count, modifier and
 * showCount values.
 */
package app.review.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.review.ReviewLabelKt;

public final class ReviewLabelContent implements Function2 {
    public final String text;
    public final int count;
    public final Modifier modifier;
    public final boolean showCount;
    /**
     * invoke sets bit 1 before updateChangedFlags, so a stored 0 is sent as updateChangedFlags(1)
     * and a stored 6 as updateChangedFlags(7).
     */
    public final int changed;
    public final int defaults;

    public ReviewLabelContent(String text, int count, Modifier modifier, boolean showCount, int changed, int defaults) {
        this.text = text;
        this.count = count;
        this.modifier = modifier;
        this.showCount = showCount;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is unused, and the cast throws ClassCastException if obj is not a Composer.
        ReviewLabelKt.ReviewLabel(this.text, this.count, this.modifier, this.showCount, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
