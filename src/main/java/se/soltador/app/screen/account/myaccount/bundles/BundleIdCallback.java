/*
 * Zero-argument callback that reads the booking's id and passes it to onSelect, returning Unit.
 * Both kind branches run the same code, so kind does not change the result.
 */
package se.soltador.app.screen.account.myaccount.bundles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BundleIdCallback implements Function0 {

    public final int kind;
    public final Function1 onSelect;
    public final BundlesBooking booking;

    public BundleIdCallback(Function1 onSelect, BundlesBooking booking, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.booking = booking;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The id is read each time invoke runs, not when the callback is built.
                Integer bookingId = this.booking.getId();
                this.onSelect.invoke(bookingId);
                return Unit.INSTANCE;
            }
            default: {
                Integer bookingId = this.booking.getId();
                this.onSelect.invoke(bookingId);
                return Unit.INSTANCE;
            }
        }
    }
}
