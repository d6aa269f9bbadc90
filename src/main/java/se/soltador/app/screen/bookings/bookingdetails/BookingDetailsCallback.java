/*
 * A no-argument callback that calls onInteractionHandled on the booking details view model
 * captured at construction and returns Unit.
 */
package se.soltador.app.screen.bookings.bookingdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookingDetailsCallback implements Function0 {
    public final BookingDetailsViewModel viewModel;

    public BookingDetailsCallback(BookingDetailsViewModel bookingDetailsViewModel) {
        this.viewModel = bookingDetailsViewModel;
    }

    @Override
    public final Object invoke() {
        float contentPadding = BookingDetailsScreenKt.contentPadding;
        this.viewModel.onInteractionHandled();
        return Unit.INSTANCE;
    }
}
