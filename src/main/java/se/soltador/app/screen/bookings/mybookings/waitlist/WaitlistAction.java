/*
 * Zero-argument action on the waitlist view model chosen by kind: 0 launches the loadWaitlist
 * coroutine, 1 logs the waitlist screen-shown event, 2 sets an OTHER error state, and any other
 * value clears the current booking and switches the state to a confirmation interaction.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

import se.soltador.app.manager.analytics.Analytic;

public final class WaitlistAction implements Function0 {
    public final WaitlistViewModel viewModel;

    public WaitlistAction(WaitlistViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel= viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BuildersKt.c(ViewModelKt.a(viewModel), null, null, new WaitlistViewModel$loadWaitlist$1(viewModel, null), 3);
                break;
            case 1:
                this.viewModel.analytics.analyticsManager.logEvent(Analytic.Event.SCREEN_SHOWN,"my_bookings_waitlist_view");
                break;
            case 2:
                // Both state branches first pass the view model through updateBookButton with null
                // and then copy the result; in the copy$default mask a clear bit keeps the passed
                // argument, and 29 is binary 11101, so only the second argument, the OTHER error,
                // replaces a field.
                viewModel.setUiState(WaitlistUiStateV2.copy$default(WaitlistViewModel.updateBookButton(viewModel, null), null, WaitlistErrorState.OTHER, null, null, null, 29));
                break;
            default:
                // The booking is cleared before the new state is set; 27 is binary 11011, so only
                // the third argument, the Confirmation interaction, is applied.
                viewModel.bookingFlowManager.setBooking(null);
                viewModel.setUiState(WaitlistUiStateV2.copy$default(WaitlistViewModel.updateBookButton(viewModel, null), null, null, WaitlistInteraction.Confirmation.INSTANCE, null, null, 27));
                break;
        }
        return Unit.a;
    }

    public final int kind;
}
