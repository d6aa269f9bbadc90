/*
 * A two-purpose Function0 whose mode decides both what target is and what invoke returns. Mode 0
 * passes the view model's viewModelScope and a new onViewCreated block to BuildersKt.c and returns
 * Unit. Any other mode returns a BookingsTabUiState's tabs.size().
 */
package se.soltador.app.screen.bookings.mybookings;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class MyBookingsTabAction implements Function0 {

    /**
     * target must match mode, or the cast in invoke throws.
     */
    public final Object target;
    public final int mode;

    public MyBookingsTabAction(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                MyBookingsViewModel myBookingsViewModel = (MyBookingsViewModel) this.target;
                BuildersKt.c(ViewModelKt.getViewModelScope(myBookingsViewModel), null, null, new MyBookingsViewModel$onViewCreated$1(myBookingsViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                // Number of tabs
                return ((BookingsTabUiState) this.target).tabs.size();
        }
    }
}
