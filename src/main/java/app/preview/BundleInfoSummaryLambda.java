/*
 * Replays a summary-row composable with two strings and two long values, choosing between the
 * bundle summary row and the booking summary row by variant. Each branch forces its call using the
 * stored changed mask OR 1 and returns Unit.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.account.myaccount.bundles.components.BundleInfoSummaryBoxKt;
import se.soltador.app.screen.booking.checkout.landing.components.BookingInfoSummaryBoxKt;

public final class BundleInfoSummaryLambda implements Function2 {
    /**
     * Supplied by the caller; 0 selects the bundle row and any other value selects the booking
     * row.
     */
    public final int variant;
    public final String title;
    public final String subtitle;
    public final long startValue;
    public final long endValue;
    public final int changed;

    public BundleInfoSummaryLambda(String title, String subtitle, long startValue, long endValue, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.startValue = startValue;
        this.endValue = endValue;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Both branches pass the arguments in the same order, so changing variant only
                // changes which row composable draws the data; for changed 4 the mask becomes
                // updateChangedFlags(5).
                BundleInfoSummaryBoxKt.BundleInfoSummaryRow(this.title, this.subtitle, this.startValue, this.endValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer bookingComposer = (Composer) composerArg;
                BookingInfoSummaryBoxKt.BookingInfoSummaryRow(this.title, this.subtitle, this.startValue, this.endValue, bookingComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
