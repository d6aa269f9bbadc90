/*
 * One numbered week whose day slots may each be null.
 */
package se.soltador.design.components.calendar.model

data class CalendarWeek(
    val number: Int,
    val days: List<CalendarDay?>
)
