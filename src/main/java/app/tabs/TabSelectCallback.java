/*
 * Holds a Function1 and an index and, when invoked, calls that function exactly once with an
 * argument chosen by variant. Every variant except 3 passes the index itself, boxed to an Integer.
 * Variant 3 instead passes a NavigateToBookingDetailsFromCheckout built from the index, so its
 * callback must accept that type.
 */
package app.tabs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationScreenV2Kt;
import se.soltador.app.screen.bookings.bookingdetails.v2.components.BookingReviewCardKt;
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel;
import se.soltador.app.screen.nps.NPSScreenKt;

/**
 * Passes the captured index to the callback; variant 3 wraps it in a navigation event.
 */
public final class TabSelectCallback implements Function0 {

    public final int variant;

    public final Function1 callback;

    /**
     * Fixed at construction, so a remembered instance keeps sending the index it was built with.
     */
    public final int index;

    public TabSelectCallback(Function1 callback, int index, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        int index = this.index;
        Function1 callback = this.callback;
        switch (variant) {
            case 0:
                callback.invoke(index);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(index);
                return Unit.INSTANCE;
            case 2:
                // Reading the constant initialises the owning file class.
                float padding = BookingReviewCardKt.CardPadding;
                callback.invoke(index);
                return Unit.INSTANCE;
            case 3:
                float screenPadding = CheckoutConfirmationScreenV2Kt.ScreenPadding;
                callback.invoke(new MyBookingsModel.NavigateToBookingDetailsFromCheckout(index));
                return Unit.INSTANCE;
            default:
                // The default branch reads NPSScreenKt.ScreenPadding in the same way before
                // passing the index.
                float npsPadding = NPSScreenKt.ScreenPadding;
                callback.invoke(index);
                return Unit.INSTANCE;
        }
    }
}
