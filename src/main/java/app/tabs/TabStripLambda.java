/*
 * Recomposes one of three composables that each take an int argument, the changed flags and the
 * Composer, in that order: variant 0 calls AppTabBarPreview, variant 1 calls TabsPreview, and any
 * other value calls PaymentCardScreenSkeleton. Each branch ORs 1 into the captured changed value
 * and runs it through updateChangedFlags; for example 0 becomes 1.
 */
package app.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.cards.v3.overview.PaymentCardScreenSkeletonKt;
import se.soltador.design.components.tabs.AppTabBarKt;
import se.soltador.design.components.tabs.TabsKt;

/**
 * Recomposes a composable that takes one int argument.
 */
public final class TabStripLambda implements Function2 {

    public final int variant;

    /**
     * Passed through as the first argument of the composable, with no range check.
     */
    public final int argument;

    public final int changed;

    public TabStripLambda(int argument, int changed, int variant) {
        this.variant = variant;
        this.argument = argument;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Composer composer = (Composer) composerObject;
        Integer changedValue = (Integer) changedObject;
        switch (variant) {
            case 0: {
                // Unboxing throws on a null second argument; the flags come from the captured
                // changed field instead of this value.
                changedValue.intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppTabBarKt.AppTabBarPreview(this.argument, updatedChanged, composer);
                return Unit.INSTANCE;
            }
            case 1: {
                changedValue.intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TabsKt.TabsPreview(this.argument, updatedChanged, composer);
                return Unit.INSTANCE;
            }
            default: {
                // getClass gives the same null check as intValue does in the other branches.
                changedValue.getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PaymentCardScreenSkeletonKt.PaymentCardScreenSkeleton(this.argument, updatedChanged, composer);
                return Unit.INSTANCE;
            }
        }
    }
}
