/*
 * Performs one of three follow-up updates on a WaitlistDetailsViewModel when invoked as a
 * no-argument Kotlin function, and each one writes a new UI state through setUiState. Variants 0
 * and 1 both set the error state to WaitlistErrorState.OTHER but copy from different bases: 0
 * starts from a state rebuilt by buildUiState(false), while 1 passes the current state through
 * withBookButton. Any other variant first clears the booking flow's current booking, then writes a
 * state with a null error and a true flag.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistErrorState;

public final class WaitlistDetailsErrorAction implements Function0 {
    // Selects which of the error/reset actions below this instance performs
    public final int variant;
    public final WaitlistDetailsViewModel viewModel;

    public WaitlistDetailsErrorAction(WaitlistDetailsViewModel waitlistDetailsViewModel, int i) {
        this.variant = i;
        this.viewModel = waitlistDetailsViewModel;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched, so every other value falls to the default branch, negative
        // values included.
        switch (this.variant) {
            case 0:
                WaitlistDetailsViewModel waitlistDetailsViewModel0 = this.viewModel;
                waitlistDetailsViewModel0.setUiState(WaitlistDetailsUiState.copy(waitlistDetailsViewModel0.buildUiState(false), null, null, false, WaitlistErrorState.OTHER, false, null, 119));
                return Unit.INSTANCE;
            case 1:
                WaitlistDetailsViewModel waitlistDetailsViewModel = this.viewModel;
                waitlistDetailsViewModel.setUiState(WaitlistDetailsUiState.copy(WaitlistDetailsViewModel.withBookButton(waitlistDetailsViewModel, waitlistDetailsViewModel.getUiState(), null), null, null, false, WaitlistErrorState.OTHER, false, null, 119));
                return Unit.INSTANCE;
            default:
                WaitlistDetailsViewModel waitlistDetailsViewModel2 = this.viewModel;
                // The current booking is cleared before the new state is computed and written, not
                // after.
                waitlistDetailsViewModel2.bookingFlowManager.setCurrentBooking(null);
                waitlistDetailsViewModel2.setUiState(WaitlistDetailsUiState.copy(WaitlistDetailsViewModel.withBookButton(waitlistDetailsViewModel2, waitlistDetailsViewModel2.getUiState(), null), null, null, false, null, true, null, 95));
                return Unit.INSTANCE;
        }
    }
}
