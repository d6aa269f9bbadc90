/*
 * Restartable Compose body that calls PlaceScreenKt.PlaceScreen again with the view model, the
 * screen callbacks and the PlaceViewActions it captured at construction. The constructor only
 * stores its arguments. Each invoke casts the supplied composer, rebuilds the flags and delegates,
 * then returns Unit. Some callbacks here have different arities than the same-named ones in the
 * navigation wrapper; for example onShare is a Function1. Keep each field's type and position in
 * line with the PlaceScreen signature when adding or reordering parameters.
 */
package se.soltador.app.screen.place.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlaceScreenComposable implements Function2 {

    public final PlaceViewModel viewModel;
    public final Function1 onBack;
    public final Function1 onTabSelect;
    public final Function1 onServiceSelect;
    public final Function1 onEmployeeSelect;
    public final Function0 onCall;
    public final Function0 onWebsite;
    public final Function1 onShare;
    public final Function1 onFavorite;
    public final Function0 onRetry;
    public final PlaceViewActions extras;
    public final Function0 onDismiss;
    public final Function1 onReviewSelect;
    public final Function1 onReviewsMore;
    public final Function1 onBookSelect;
    public final Function1 onLinkSelect;
    public final Function1 onMapSelect;
    public final Function1 onSlotSelect;
    public final Function1 onCompanySelect;

    public PlaceScreenComposable(PlaceViewModel viewModel, Function1 onBack, Function1 onTabSelect, Function1 onServiceSelect, Function1 onEmployeeSelect, Function0 onCall, Function0 onWebsite, Function1 onShare, Function1 onFavorite, Function0 onRetry, PlaceViewActions extras, Function0 onDismiss, Function1 onReviewSelect, Function1 onReviewsMore, Function1 onBookSelect, Function1 onLinkSelect, Function1 onMapSelect, Function1 onSlotSelect, Function1 onCompanySelect, int changed) {
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onTabSelect = onTabSelect;
        this.onServiceSelect = onServiceSelect;
        this.onEmployeeSelect = onEmployeeSelect;
        this.onCall = onCall;
        this.onWebsite = onWebsite;
        this.onShare = onShare;
        this.onFavorite = onFavorite;
        this.onRetry = onRetry;
        this.extras = extras;
        this.onDismiss = onDismiss;
        this.onReviewSelect = onReviewSelect;
        this.onReviewsMore = onReviewsMore;
        this.onBookSelect = onBookSelect;
        this.onLinkSelect = onLinkSelect;
        this.onMapSelect = onMapSelect;
        this.onSlotSelect = onSlotSelect;
        this.onCompanySelect = onCompanySelect;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The incoming changed value is ignored. The flags are rebuilt from the constant 1, whose
        // bit 0 forces the restarted PlaceScreen call to recompose instead of skipping.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // The nineteen captured values are passed in the declared PlaceScreen order, followed by
        // the cast Composer and the rebuilt flags.
        PlaceScreenKt.PlaceScreen(this.viewModel, this.onBack, this.onTabSelect, this.onServiceSelect, this.onEmployeeSelect, this.onCall, this.onWebsite, this.onShare, this.onFavorite, this.onRetry, this.extras, this.onDismiss, this.onReviewSelect, this.onReviewsMore, this.onBookSelect, this.onLinkSelect, this.onMapSelect, this.onSlotSelect, this.onCompanySelect, (Composer) composerObject, updatedFlags);
        return Unit.INSTANCE;
    }
}
