/*
 * A click listener that runs a stored Function0 on each click. With id 0 it first reads
 * BookingChooseViewHolder.classInitMarker and accepts a null callback. Other ids call the callback
 * directly, so they need a non-null one.
 */
package se.soltador.app.screen.booking.common;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class BookingChooseClickListener implements View.OnClickListener {
    public final Function0 callback;
    // Selects which of the merged lambdas this instance runs.
    public final int lambdaId;

    public BookingChooseClickListener(int lambdaId, Function0 callback) {
        this.lambdaId = lambdaId;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.lambdaId) {
            case 0:
                Function0 function0 = this.callback;
                // Reading the static field makes sure the class is initialised.
                int i = BookingChooseAdapter.BookingChooseViewHolder.classInitMarker;
                // With a null callback the click does nothing.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                Function0 function02 = this.callback;
                // There is no null check here, so ids 1 and above require a non-null callback.
                function02.invoke();
                return;
            default:
                Function0 function03 = this.callback;
                function03.invoke();
                return;
        }
    }
}
