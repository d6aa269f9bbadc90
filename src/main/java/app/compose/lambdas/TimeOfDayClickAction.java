/*
 * Wraps a Function1 callback into a no-argument action that passes one preset value, chosen by an
 * index fixed at construction. Indices 0, 1 and 2 pass MORNING, NOON and EVENING; any other index
 * passes Boolean.FALSE instead of a CalendarTimeOfDay value, so a callback that casts its argument
 * receives a different type for those indices.
 */
package app.compose.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.design.components.calendar.model.CalendarTimeOfDay;

public final class TimeOfDayClickAction implements Function0 {
    // Selects which value is passed to the callback
    public final int optionIndex;
    public final Function1 onSelected;

    public TimeOfDayClickAction(int optionIndex, Function1 onSelected) {
        super();
        this.optionIndex = optionIndex;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        switch (this.optionIndex) {
            case 0: {
                this.onSelected.invoke(CalendarTimeOfDay.MORNING);
                return Unit.INSTANCE;
            }

            case 1: {
                this.onSelected.invoke(CalendarTimeOfDay.NOON);
                return Unit.INSTANCE;
            }

            case 2: {
                this.onSelected.invoke(CalendarTimeOfDay.EVENING);
                return Unit.INSTANCE;
            }

            default: {
                // Example: optionIndex 3 or -1 lands here, and the callback receives
                // Boolean.FALSE.
                this.onSelected.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
