/*
 * Resets the booking flow of a ConfirmSelectedServicesViewModel and then runs a caller-supplied
 * action, as a no-argument function object the confirm-services screen can hand out as a callback.
 */
package se.soltador.app.screen.booking.serviceconfirmation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.manager.booking.BookingFlowManager;

public final class ClearBookingAndInvokeAction implements Function0 {
    public final int variant;
    public final ConfirmSelectedServicesViewModel viewModel;
    public final Function0 action;

    public ClearBookingAndInvokeAction(ConfirmSelectedServicesViewModel confirmSelectedServicesViewModel, Function0 function0, int i) {
        this.variant = i;
        this.viewModel = confirmSelectedServicesViewModel;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches are identical, so any variant value clears the flow, sets the selected
        // employee id to -1, invokes the action and returns Unit.a.
        switch (this.variant) {
            case 0:
                BookingFlowManager bookingFlowManager = this.viewModel.bookingFlowManager;
                // Both manager calls finish before the action is invoked, so the action runs only
                // after the flow is cleared and the employee id is -1.
                bookingFlowManager.clearBookingFlow();
                bookingFlowManager.setSelectedEmployeeId(-1);
                this.action.invoke();
                return Unit.a;
            default:
                BookingFlowManager bookingFlowManager2 = this.viewModel.bookingFlowManager;
                bookingFlowManager2.clearBookingFlow();
                bookingFlowManager2.setSelectedEmployeeId(-1);
                this.action.invoke();
                return Unit.a;
        }
    }
}
