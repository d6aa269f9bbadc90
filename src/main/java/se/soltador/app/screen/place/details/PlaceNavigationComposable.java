/*
 * Restartable Compose body that calls PlaceNavigationKt.PlaceNavigation again with the view models
 * and navigation callbacks it captured at construction. The constructor only stores its arguments.
 * Each invoke receives a composer and a changed value, casts the composer, rebuilds the flags and
 * delegates, then returns Unit. The argument order in invoke must match the PlaceNavigation
 * parameter list exactly. Many of the callbacks share the Function1 or Function0 type, so swapping
 * two of them would still compile but wire the wrong handler.
 */
package se.soltador.app.screen.place.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.main.MainViewModel;

public final class PlaceNavigationComposable implements Function2 {

    public final PlaceViewModel viewModel;
    public final MainViewModel mainViewModel;
    public final Function1 onBack;
    public final Function1 onServiceSelect;
    public final Function1 onEmployeeSelect;
    public final Function1 onReviewSelect;
    public final Function0 onRetry;
    public final Function0 onCall;
    public final Function1 onMapSelect;
    public final Function0 onShare;
    public final Function1 onFavorite;
    public final Function0 onWebsite;
    public final Function1 onSlotSelect;
    public final Function1 onCompanySelect;
    public final Function1 onTabSelect;
    public final Function1 onLinkSelect;
    public final Function1 onDismiss;
    public final Function1 onSave;

    public PlaceNavigationComposable(PlaceViewModel viewModel, MainViewModel mainViewModel, Function1 onBack, Function1 onServiceSelect, Function1 onEmployeeSelect, Function1 onReviewSelect, Function0 onRetry, Function0 onCall, Function1 onMapSelect, Function0 onShare, Function1 onFavorite, Function0 onWebsite, Function1 onSlotSelect, Function1 onCompanySelect, Function1 onTabSelect, Function1 onLinkSelect, Function1 onDismiss, Function1 onSave, int changed) {
        this.viewModel = viewModel;
        this.mainViewModel = mainViewModel;
        this.onBack = onBack;
        this.onServiceSelect = onServiceSelect;
        this.onEmployeeSelect = onEmployeeSelect;
        this.onReviewSelect = onReviewSelect;
        this.onRetry = onRetry;
        this.onCall = onCall;
        this.onMapSelect = onMapSelect;
        this.onShare = onShare;
        this.onFavorite = onFavorite;
        this.onWebsite = onWebsite;
        this.onSlotSelect = onSlotSelect;
        this.onCompanySelect = onCompanySelect;
        this.onTabSelect = onTabSelect;
        this.onLinkSelect = onLinkSelect;
        this.onDismiss = onDismiss;
        this.onSave = onSave;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The changed value passed to invoke does not affect the call. The flags handed on come
        // from updateChangedFlags applied to 1, and setting bit 0 is the Compose marker that
        // forces the restarted call to run instead of being skipped.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // The Composer cast from the first invoke argument and the rebuilt flags go last, after
        // the eighteen captured values, in the order PlaceNavigation declares them.
        PlaceNavigationKt.PlaceNavigation(this.viewModel, this.mainViewModel, this.onBack, this.onServiceSelect, this.onEmployeeSelect, this.onReviewSelect, this.onRetry, this.onCall, this.onMapSelect, this.onShare, this.onFavorite, this.onWebsite, this.onSlotSelect, this.onCompanySelect, this.onTabSelect, this.onLinkSelect, this.onDismiss, this.onSave, (Composer) composerObject, updatedFlags);
        return Unit.INSTANCE;
    }
}
