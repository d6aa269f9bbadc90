/*
 * Captures every argument of one CalendarView call and replays that call when invoked as a
 * two-argument function whose first argument is the Composer; the second argument is ignored. All
 * fields are final and set once in the constructor, so each invocation draws the calendar with the
 * same days, selection, time of day, callbacks, row height, modifier and list state.
 */
package app.compose.lambdas;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.calendar.CalendarKt;
import se.soltador.design.components.calendar.model.CalendarTimeOfDay;

public final class CalendarContentLambda implements Function2 {
    public final List days;
    public final Set selectedDates;
    public final CalendarTimeOfDay timeOfDay;
    public final Function1 onDateSelected;
    public final Function1 onTimeSelected;
    public final float rowHeight;
    public final Modifier modifier;
    public final LazyListState listState;
    /**
     * Changed-bit mask for CalendarView; invoke ORs 1 into it and runs the result through
     * updateChangedFlags instead of passing it as stored.
     */
    public final int changed;
    /**
     * Passed to CalendarView unchanged as its last argument on every invocation.
     */
    public final int defaults;

    public CalendarContentLambda(List days,
            Set selectedDates,
            CalendarTimeOfDay timeOfDay,
            Function1 onDateSelected,
            Function1 onTimeSelected,
            float rowHeight,
            Modifier modifier,
            LazyListState listState,
            int changed,
            int defaults) {
        super();
        this.days = days;
        this.selectedDates = selectedDates;
        this.timeOfDay = timeOfDay;
        this.onDateSelected = onDateSelected;
        this.onTimeSelected = onTimeSelected;
        this.rowHeight = rowHeight;
        this.modifier = modifier;
        this.listState = listState;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Argument order must match CalendarView's parameter list exactly, with the Composer
        // placed between listState and the changed mask; for example, a stored mask of 6 is sent
        // as updateChangedFlags(7).
        CalendarKt.CalendarView(this.days,
                this.selectedDates,
                this.timeOfDay,
                this.onDateSelected,
                this.onTimeSelected,
                this.rowHeight,
                this.modifier,
                this.listState,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                this.defaults);
        return Unit.INSTANCE;
    }
}
