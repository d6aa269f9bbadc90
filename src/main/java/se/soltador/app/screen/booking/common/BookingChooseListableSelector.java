/*
 * Sends a captured ServiceBookingChooseListable to an optional Function1 callback when invoked.
 * Both branches read BookingChooseViewHolder.classInitMarker, skip the call when the callback is
 * null and return Unit, so lambdaId does not change the result.
 */
package se.soltador.app.screen.booking.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BookingChooseListableSelector implements Function0 {
    public final Function1 callback;
    public final BookingChooseListable.ServiceBookingChooseListable listable;
    // Selects which of the merged lambdas this instance runs.
    public final int lambdaId;

    public BookingChooseListableSelector(Function1 callback, BookingChooseListable.ServiceBookingChooseListable listable, int lambdaId) {
        this.lambdaId = lambdaId;
        this.callback = callback;
        this.listable = listable;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                Function1 callback = this.callback;
                // Reading the static field makes sure the class is initialised.
                int i = BookingChooseAdapter.BookingChooseViewHolder.classInitMarker;
                // A null callback makes invoke a no-op apart from the marker read.
                if (callback != null) {
                    callback.invoke(this.listable);
                }
                return Unit.INSTANCE;
            default:
                Function1 callback2 = this.callback;
                // Only the callback is checked for null; the listable is passed to it as it is.
                BookingChooseListable.ServiceBookingChooseListable listable = this.listable;
                int i2 = BookingChooseAdapter.BookingChooseViewHolder.classInitMarker;
                if (callback2 != null) {
                    callback2.invoke(listable);
                }
                return Unit.INSTANCE;
        }
    }
}
