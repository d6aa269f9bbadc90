/*
 * Groups a month's weeks with its year and its first and last days.
 */
package se.soltador.design.components.calendar.model

import java.time.Month

data class CalendarMonth(
    val month: Month,
    val weeks: List<CalendarWeek>,
    val year: Int,
    val firstDayOfMonth: CalendarDay,
    val lastDayOfMonth: CalendarDay
){
    /**
     * Computed once at construction; month is immutable, so it never goes stale.
     */
    val isJanuary = month == Month.JANUARY
}
