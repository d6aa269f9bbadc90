/*
 * Two Function1 handlers bound to a BaseBookingChooseFragment. lambdaId 0 takes a Unit and calls
 * handleEvent on the binding's container. Any other id takes a List and submits it to the
 * fragment's recycler view adapter.
 */
package se.soltador.app.screen.booking.common;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.soltador.app.screen.common.adapter.BaseSimpleListAdapter;

public final class BookingChooseListUpdater implements Function1 {
    // Selects which of the merged lambdas this instance runs.
    public final int lambdaId;
    public final BaseBookingChooseFragment $tmp0_rcvr;

    public BookingChooseListUpdater(BaseBookingChooseFragment baseBookingChooseFragment, int i) {
        this.lambdaId = i;
        this.$tmp0_rcvr = baseBookingChooseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                // The Unit argument is only cast; its value is not used.
                Unit it = (Unit) obj;
                BaseBookingChooseFragment baseBookingChooseFragment = this.$tmp0_rcvr;
                baseBookingChooseFragment.getBinding().container.handleEvent();
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                RecyclerView.Adapter adapter = this.$tmp0_rcvr.getRecyclerView().getAdapter();
                BaseSimpleListAdapter baseSimpleListAdapter = null;
                // Only a BookingChooseAdapter receives the list. A null adapter or one of any
                // other type leaves the list unsubmitted, and no error is raised.
                if (adapter instanceof BookingChooseAdapter) {
                    baseSimpleListAdapter = (BookingChooseAdapter) adapter;
                }
                if (baseSimpleListAdapter != null) {
                    baseSimpleListAdapter.submitList(list);
                }
                return Unit.INSTANCE;
        }
    }
}
