/*
 * Replays either a review-star row or an account skeleton with the same float, modifier, boolean
 * and defaults arguments, chosen by which constructor set the variant. The changed mask is updated
 * once before the switch, so both calls share it. Each branch returns Unit.
 */
package app.ui.reviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.account.myaccount.profile.MyAccountSkeletonKt;
import se.soltador.design.components.rating.ReviewStarRowKt;

public final class ReviewStarRowLambda implements Function2 {
    /**
     * 0 from the float-first constructor and 1 from the modifier-first one; only 0 reaches
     * ReviewStarRow.
     */
    public final int variant;
    public final float value;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public ReviewStarRowLambda(float value, Modifier modifier, boolean enabled, int changed, int defaults) {
        this.variant = 0;
        this.value = value;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Stores the same fields as the other constructor; only the parameter order differs, and that
     * order alone selects the skeleton branch.
     */
    public ReviewStarRowLambda(Modifier modifier, float value, boolean enabled, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object result;
        Composer composer = (Composer) composerArg;
        // Computed before the switch because both branches need it; changed 0 yields
        // updateChangedFlags(1).
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int variant = this.variant;
        int defaults = this.defaults;
        switch (variant) {
            case 0:
                // Both branches pass the value, mask, defaults, composer, modifier and enabled in
                // that order.
                ReviewStarRowKt.ReviewStarRow(this.value, updatedChanged, defaults, composer, this.modifier, this.enabled);
                result = Unit.INSTANCE;
                break;
            default:
                MyAccountSkeletonKt.MyAccountSkeleton(this.value, updatedChanged, defaults, composer, this.modifier, this.enabled);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
