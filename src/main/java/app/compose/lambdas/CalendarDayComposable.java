/*
 * A Function2 that captures every argument for one calendar day cell and, when invoked with a
 * Composer, renders CalendarDayViewKt.CalendarDayItem from them. All nine fields are final and set
 * once in the constructor, so each invocation draws the same day with the same click handler and
 * modifier.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.calendar.CalendarDayViewKt;
import se.soltador.design.components.calendar.model.CalendarDay;

public final class CalendarDayComposable implements Function2 {
    public final CalendarDay day;
    public final Set days;
    public final int columnIndex;
    public final boolean isFirstDayOfMonth;
    public final boolean isLastDayOfMonth;
    public final float spacingPx;
    public final Function1 onDayClick;
    public final Modifier modifier;
    /**
     * Change flags supplied by the caller. invoke sets bit 0 before passing them through
     * updateChangedFlags, so a stored 0 goes in as 1 and a stored 6 goes in as 7.
     */
    public final int changed;

    public CalendarDayComposable(CalendarDay day, Set days, int columnIndex, boolean isFirstDayOfMonth, boolean isLastDayOfMonth, float spacingPx, Function1 onDayClick, Modifier modifier, int changed) {
        this.day = day;
        this.days = days;
        this.columnIndex = columnIndex;
        this.isFirstDayOfMonth = isFirstDayOfMonth;
        this.isLastDayOfMonth = isLastDayOfMonth;
        this.spacingPx = spacingPx;
        this.onDayClick = onDayClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer or the cast throws; obj2 is never read.
        CalendarDayViewKt.CalendarDayItem(this.day, this.days, this.columnIndex, this.isFirstDayOfMonth, this.isLastDayOfMonth, this.spacingPx, this.onDayClick, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
