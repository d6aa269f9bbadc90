/*
 * Two no-argument actions on a KlarnaPaymentViewModel, chosen by index. Each one reads the current
 * KlarnaPaymentUiState, copies it with one field changed and sets the copy on the view model's
 * uiState. Index 0 clears the loading state; every other index turns on the proceed-with-Klarna
 * flag.
 */
package se.soltador.app.screen.booking.checkout.klarna;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.design.mp.components.util.LoadingState;

public final class KlarnaLoadingStateUpdater implements Function0<Unit> {
    // Selects which of the merged lambdas this instance runs.
    public final int index;
    public final KlarnaPaymentViewModel viewModel;

    public KlarnaLoadingStateUpdater(KlarnaPaymentViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        switch (index) {
            case 0:
                KlarnaPaymentUiState state = viewModel.getCurrentUiState();
                // Every other field is copied from the same snapshot, so only the loading state
                // becomes LoadingState.NONE.
                viewModel.getUiState().setValue(state.copy(state.isClutterFixEnabled(), state.getShouldProceedWithKlarnaPaymentFlow(), state.getHasError(), LoadingState.NONE));
                return Unit.INSTANCE;
            default:
                KlarnaPaymentUiState state2 = viewModel.getCurrentUiState();
                // Any index other than 0 lands here, for example 1 or 5. Only
                // shouldProceedWithKlarnaPaymentFlow is forced to true; the error flag and loading
                // state are kept.
                viewModel.getUiState().setValue(state2.copy(state2.isClutterFixEnabled(), true, state2.getHasError(), state2.getLoadingState()));
                return Unit.INSTANCE;
        }
    }
}
