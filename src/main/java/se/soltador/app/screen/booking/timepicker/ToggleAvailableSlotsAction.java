/*
 * Handles the show-available-slots toggle in three ordered steps. It first sets the UI state to
 * LoadingState.LOADING, with the pages replaced by pagesWithLoading(pages, true). It then passes
 * the view model's toggle coroutine to BuildersKt.c on the scope from ViewModelKt.a, and finally
 * passes a pager coroutine to BuildersKt.c on the scope held by this action.
 */
package se.soltador.app.screen.booking.timepicker;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import se.soltador.design.mp.components.util.LoadingState;

public final class ToggleAvailableSlotsAction implements Function0 {
    public final PickTimeViewModelV2 $viewModel;
    public final CoroutineScope $scope;
    public final PagerState $pagerState;

    public ToggleAvailableSlotsAction(PickTimeViewModelV2 pickTimeViewModelV2, CoroutineScope coroutineScope, PagerState pagerState) {
        this.$viewModel = pickTimeViewModelV2;
        this.$scope = coroutineScope;
        this.$pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Modifier modifier = PickTimeScreenKt.dimmedModifier;
        PickTimeViewModelV2 pickTimeViewModelV2 = this.$viewModel;
        // Both reads of the UI state happen before setUiState, so the pages given to
        // pagesWithLoading come from the state being replaced.
        PickTimeUiState uiState = pickTimeViewModelV2.getUiState();
        LoadingState loadingState = LoadingState.LOADING;
        pickTimeViewModelV2.setUiState(PickTimeUiState.copy$default(uiState, null, 0, 0, PickTimeViewModelV2.pagesWithLoading(pickTimeViewModelV2.getUiState().pages, true), false, false, false, null, null, null, loadingState, 4079));
        // The toggle work and the pager work are submitted to two different scopes: the one from
        // ViewModelKt.a for the view model, and the screen's scope stored in this action.
        BuildersKt.c(ViewModelKt.a(pickTimeViewModelV2), null, null, new PickTimeViewModelV2$onToggleShowAvailableSlots$1(pickTimeViewModelV2, null), 3);
        PickTimeScreenKt$PickTimeScreen$3$1$2$1$1 action = new PickTimeScreenKt$PickTimeScreen$3$1$2$1$1(this.$pagerState, null);
        BuildersKt.c(this.$scope, null, null, action, 3);
        return Unit.a;
    }
}
