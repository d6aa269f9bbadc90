/*
 * Zero-argument action binding one daily schedule slot to a one-argument callback; invoking it
 * passes that slot and returns Unit.
 */
package se.soltador.app.screen.place.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.screen.place.details.model.DailyScheduleSlot;

public final class DailyScheduleSlotAction implements Function0 {

    public final int mode;

    public final Function1 callback;
    public final DailyScheduleSlot slot;

    public DailyScheduleSlotAction(Function1 callback, DailyScheduleSlot slot, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.slot = slot;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The 0 case and the default case make the same call with the slot itself, so any mode
        // value gives the same result.
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.slot);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.slot);
                return Unit.INSTANCE;
        }
    }
}
