/*
 * Fires the retry event of the fragment's view model. invoke reads the LiveEvent from retryEvent,
 * sets Unit on it and returns that Unit. Both lambdaId branches behave the same.
 */
package se.soltador.app.screen.booking.common;

import com.hadilq.liveevent.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookingChooseEventEmitter implements Function0 {
    // Selects which of the merged lambdas this instance runs.
    public final int lambdaId;
    public final BaseBookingChooseFragment $tmp0_rcvr;

    public BookingChooseEventEmitter(BaseBookingChooseFragment baseBookingChooseFragment, int i) {
        this.lambdaId = i;
        this.$tmp0_rcvr = baseBookingChooseFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                // The LiveEvent is fetched through retryEvent.getValue on every call, not kept in
                // this object, and the cast expects that value to be a LiveEvent.
                LiveEvent<Unit> retryEvent = (LiveEvent) this.$tmp0_rcvr.getViewModel().retryEvent.getValue();
                Unit unit = Unit.INSTANCE;
                retryEvent.setValue(unit);
                return unit;
            default:
                LiveEvent<Unit> retryEvent2 = (LiveEvent) this.$tmp0_rcvr.getViewModel().retryEvent.getValue();
                Unit unit2 = Unit.INSTANCE;
                retryEvent2.setValue(unit2);
                return unit2;
        }
    }
}
