/*
 * Holds the arguments of one of two composable calls and replays that call, returning Unit, when
 * Compose invokes it with a Composer. The variant field is fixed by whichever constructor runs. It
 * chooses between the bundle summary box and the promotional carousel item, and it decides whether
 * the stored int is a changed mask or a value argument.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.ui.composeui.promocarousel.PromotionalCarouselKt;
import se.soltador.app.screen.account.myaccount.bundles.components.BundleInfoSummaryBoxKt;

public final class BundleInfoDispatchLambda implements Function2 {
    /**
     * 0 from the first constructor and 1 from the second; any nonzero value takes the default
     * branch.
     */
    public final int variant;
    public final int flags;
    public final String title;
    public final Modifier modifier;
    public final String subtitle;
    public final String description;

    public BundleInfoDispatchLambda(String title, String subtitle, String description, Modifier modifier, int flags) {
        this.variant = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Sets variant 1; the trailing int parameter is not stored.
     */
    public BundleInfoDispatchLambda(int flags, String title, Modifier modifier, String subtitle, String description, int ignored) {
        this.variant = 1;
        this.flags = flags;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.description = description;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object result;
        Composer composer = (Composer) composerArg;
        String subtitle = this.subtitle;
        String title = this.title;
        Modifier modifier = this.modifier;
        String description = this.description;
        switch (this.variant) {
            case 0:
                // OR-ing 1 sets the low bit of the changed mask, which Compose reads as a forced
                // call, before updateChangedFlags normalises it; for flags 6 the input becomes 7.
                int boxChanged = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BundleInfoSummaryBoxKt.BundleInfoSummaryBox(title, subtitle, description, modifier, composer, boxChanged);
                result = Unit.INSTANCE;
                break;
            default:
                // In this branch flags is handed to PromotionalCarouselItem as its first value
                // argument, so the changed mask is derived from 1 alone.
                int carouselChanged = RecomposeScopeImplKt.updateChangedFlags(1);
                PromotionalCarouselKt.PromotionalCarouselItem(this.flags, title, modifier, subtitle, description, composer, carouselChanged);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
