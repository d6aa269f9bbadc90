/*
 * Click action that sends the waitlist request through the view model and then sets the shared
 * destination state to the thank-you screen.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WaitlistApplyThankYouAction implements Function0<Unit> {

    public final WaitlistApplyViewModel viewModel;
    public final MutableState destinationState;

    public WaitlistApplyThankYouAction(WaitlistApplyViewModel viewModel, MutableState destinationState) {
        this.viewModel = viewModel;
        this.destinationState= destinationState;
    }

    @Override
    public final Unit invoke() {
        // The request call comes first and the state change second, so the thank-you destination
        // is set only after makeWaitlistRequest returns without throwing.
        this.viewModel.makeWaitlistRequest();
        InternalWaitlistApplyDestinations destination= InternalWaitlistApplyDestinations.THANK_YOU_SCREEN;
        this.destinationState.setValue(destination);
        return Unit.INSTANCE;
    }
}
