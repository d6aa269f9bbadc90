/*
 * Restartable Compose body for the place screen content. It captures five UI state objects, the
 * list scroll state, two composable slots and many callbacks, together with the four change-flag
 * words from the original call. When invoked with a composer, it calls
 * PlaceScreenKt.PlaceScreenContent again with exactly those values and returns Unit. Keeping the
 * flag words lets the restarted call describe its parameters the same way the first call did. The
 * long parameter list must stay in the same order as PlaceScreenContent, since many neighbouring
 * callbacks share a function type and a swap would still compile.
 */
package se.soltador.app.screen.place.details;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlaceScreenContentComposable implements Function2 {

    public final PlaceUiState uiState;
    public final PlaceServiceUiState serviceUiState;
    public final PlaceEmployeeUiState employeeUiState;
    public final PlaceRatingTabUiState ratingTabUiState;
    public final PlaceAboutTabUiState aboutTabUiState;
    public final Function0 onBack;
    public final Function1 onTabSelect;
    public final LazyListState listState;
    public final Function1 onServiceSelect;
    public final Function1 onEmployeeSelect;
    public final Function1 onRatingSelect;
    public final Function1 onAboutSelect;
    public final Function1 onMapSelect;
    public final Function1 onBookSelect;
    public final Function0 onRetry;
    public final Function1 onReviewSelect;
    public final Function1 onReviewsMore;
    public final Function1 onFavorite;
    public final Function1 onShare;
    public final Function1 onCall;
    public final Function1 onWebsite;
    /**
     * Composable slots: each is a Function2 taking a composer and flags, like this class itself,
     * and is passed on unchanged for PlaceScreenContent to call.
     */
    public final Function2 serviceContent;
    public final Function2 employeeContent;
    public final Function1 onSlotSelect;
    public final Function1 onLinkSelect;
    public final Function1 onCompanySelect;
    public final Function0 onDismiss;
    public final Function0 onSave;
    public final Function0 onRefresh;
    public final Function1 onPhotoSelect;
    public final Function1 onDateSelect;
    public final Function1 onTimeSelect;
    public final Function1 onMoreSelect;
    /**
     * Compose packs the change state of ten parameters into each flags int, so the 33 non-composer
     * parameters of PlaceScreenContent need four ints. These fields keep them in order, first to
     * fourth.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int changedFlags4;

    /**
     * Stores every argument as given; the constructor does no checks or copying, so each invoke
     * sees the same state objects the enclosing call held.
     */
    public PlaceScreenContentComposable(PlaceUiState uiState, PlaceServiceUiState serviceUiState, PlaceEmployeeUiState employeeUiState, PlaceRatingTabUiState ratingTabUiState, PlaceAboutTabUiState aboutTabUiState, Function0 onBack, Function1 onTabSelect, LazyListState listState, Function1 onServiceSelect, Function1 onEmployeeSelect, Function1 onRatingSelect, Function1 onAboutSelect, Function1 onMapSelect, Function1 onBookSelect, Function0 onRetry, Function1 onReviewSelect, Function1 onReviewsMore, Function1 onFavorite, Function1 onShare, Function1 onCall, Function1 onWebsite, Function2 serviceContent, Function2 employeeContent, Function1 onSlotSelect, Function1 onLinkSelect, Function1 onCompanySelect, Function0 onDismiss, Function0 onSave, Function0 onRefresh, Function1 onPhotoSelect, Function1 onDateSelect, Function1 onTimeSelect, Function1 onMoreSelect, int changedFlags, int changedFlags2, int changedFlags3, int changedFlags4) {
        this.uiState = uiState;
        this.serviceUiState = serviceUiState;
        this.employeeUiState = employeeUiState;
        this.ratingTabUiState = ratingTabUiState;
        this.aboutTabUiState = aboutTabUiState;
        this.onBack = onBack;
        this.onTabSelect = onTabSelect;
        this.listState = listState;
        this.onServiceSelect = onServiceSelect;
        this.onEmployeeSelect = onEmployeeSelect;
        this.onRatingSelect = onRatingSelect;
        this.onAboutSelect = onAboutSelect;
        this.onMapSelect = onMapSelect;
        this.onBookSelect = onBookSelect;
        this.onRetry = onRetry;
        this.onReviewSelect = onReviewSelect;
        this.onReviewsMore = onReviewsMore;
        this.onFavorite = onFavorite;
        this.onShare = onShare;
        this.onCall = onCall;
        this.onWebsite = onWebsite;
        this.serviceContent = serviceContent;
        this.employeeContent = employeeContent;
        this.onSlotSelect = onSlotSelect;
        this.onLinkSelect = onLinkSelect;
        this.onCompanySelect = onCompanySelect;
        this.onDismiss = onDismiss;
        this.onSave = onSave;
        this.onRefresh = onRefresh;
        this.onPhotoSelect = onPhotoSelect;
        this.onDateSelect = onDateSelect;
        this.onTimeSelect = onTimeSelect;
        this.onMoreSelect = onMoreSelect;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.changedFlags4 = changedFlags4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // Only the first flag word gets bit 0 set before updateChangedFlags, since that bit is the
        // force-recompose marker and lives in the first word only. The other three words are only
        // passed through updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags4);
        // The cast Composer goes after the 33 captured values, and the four rebuilt flag words
        // follow it in their original order.
        PlaceScreenKt.PlaceScreenContent(this.uiState, this.serviceUiState, this.employeeUiState, this.ratingTabUiState, this.aboutTabUiState, this.onBack, this.onTabSelect, this.listState, this.onServiceSelect, this.onEmployeeSelect, this.onRatingSelect, this.onAboutSelect, this.onMapSelect, this.onBookSelect, this.onRetry, this.onReviewSelect, this.onReviewsMore, this.onFavorite, this.onShare, this.onCall, this.onWebsite, this.serviceContent, this.employeeContent, this.onSlotSelect, this.onLinkSelect, this.onCompanySelect, this.onDismiss, this.onSave, this.onRefresh, this.onPhotoSelect, this.onDateSelect, this.onTimeSelect, this.onMoreSelect, (Composer) composerObject, updatedFlags, updatedFlags2, updatedFlags3, updatedFlags4);
        return Unit.INSTANCE;
    }
}
