package se.soltador.app.screen.booking.checkout.klarna;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.design.mp.components.util.LoadingState;

/**
 * Each call replaces the whole UI state with a copy built from getUiState(), so the write always
 * starts from the current value.
 */
public final class KlarnaLoadingStateUpdater implements Function0 {
    // Selects which of the merged lambdas this instance runs.
    public final int index;
    public final KlarnaPaymentViewModel viewModel;

    public KlarnaLoadingStateUpdater(KlarnaPaymentViewModel klarnaPaymentViewModel, int i) {
        this.index = i;
        this.viewModel = klarnaPaymentViewModel;
    }

    @Override
    public final Object invoke() {
        // Only index 0 takes the first branch; every other value, including negatives, falls
        // through to the default.
        switch (index) {
            case 0:
                KlarnaPaymentViewModel klarnaPaymentViewModel = viewModel;
                ((SnapshotMutableStateImpl) klarnaPaymentViewModel.mutableUiState).setValue(KlarnaPaymentUiState.copy$default(klarnaPaymentViewModel.getUiState(), false, LoadingState.NONE, 7));
                return Unit.INSTANCE;
            default:
                KlarnaPaymentViewModel klarnaPaymentViewModel2 = viewModel;
                ((SnapshotMutableStateImpl) klarnaPaymentViewModel2.mutableUiState).setValue(KlarnaPaymentUiState.copy$default(klarnaPaymentViewModel2.getUiState(), true, null, 13));
                return Unit.INSTANCE;
        }
    }
}
