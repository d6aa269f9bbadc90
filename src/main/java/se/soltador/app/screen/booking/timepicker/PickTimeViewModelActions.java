/*
 * Binds a view model and a week index into a no-argument callback with two behaviors. Variant 0
 * replaces the pages with pagesWithLoadingWeek for that week and starts a fetch for it. Any other
 * variant sets the navigation to a CalendarPage for the week.
 */
package se.soltador.app.screen.booking.timepicker;

import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class PickTimeViewModelActions implements Function0 {
    public final int variant;
    public final PickTimeViewModelV2 viewModel;
    public final int weekIndex;

    /**
     * The week index is the second argument and the variant the third.
     */
    public PickTimeViewModelActions(PickTimeViewModelV2 pickTimeViewModelV2, int i, int i2) {
        this.variant = i2;
        this.viewModel = pickTimeViewModelV2;
        this.weekIndex = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.weekIndex;
        switch (this.variant) {
            case 0:
                Modifier modifier = PickTimeScreenKt.dimmedModifier;
                PickTimeViewModelV2 pickTimeViewModelV2 = this.viewModel;
                // The state update comes before the fetch is passed to BuildersKt.c on the scope
                // from ViewModelKt.a. The pages from pagesWithLoadingWeek are therefore already in
                // the state when the fetch coroutine is created.
                pickTimeViewModelV2.setUiState(PickTimeUiState.copy$default(pickTimeViewModelV2.getUiState(), null, 0, 0, PickTimeViewModelV2.pagesWithLoadingWeek(pickTimeViewModelV2.getUiState().pages, i), false, false, false, null, null, null, null, 8175));
                BuildersKt.c(ViewModelKt.a(pickTimeViewModelV2), null, null, new PickTimeViewModelV2$fetchDataForWeek$1(pickTimeViewModelV2, i, null), 3);
                return Unit.a;
            default:
                PickTimeViewModelV2 pickTimeViewModelV22 = this.viewModel;
                // The CalendarPage carries the week index and a reference to
                // onNavigationActionHandled on the same view model, and the other fields are
                // copied from the current state.
                pickTimeViewModelV22.setUiState(PickTimeUiState.copy$default(pickTimeViewModelV22.getUiState(), null, 0, 0, null, false, false, false, new PickTimeNavigation.CalendarPage(i, new PickTimeViewModelV2$navigateToWeek$1(0, pickTimeViewModelV22, PickTimeViewModelV2.class, "onNavigationActionHandled", "onNavigationActionHandled()V", 0)), null, null, null, 7679));
                return Unit.a;
        }
    }
}
