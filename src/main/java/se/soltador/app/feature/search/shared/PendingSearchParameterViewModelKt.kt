/*
 * Builds the default calendar selection: every day datesBetween yields from now until three weeks
 * later, each turned into a CalendarDay relative to today, with duplicates dropped by the set.
 */
package se.soltador.app.feature.search.shared

import java.time.LocalDate
import java.time.LocalDateTime
import se.soltador.app.screen.booking.timepicker.datesBetween
import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.components.calendar.model.toCalendarDay

fun defaultDateRange(): Set<CalendarDay> {
    // Showing three weeks by default.
    val startDateTime = LocalDateTime.now()
    val endDateTime = startDateTime.plusWeeks(3)
    val today = LocalDate.now()
    return datesBetween(startDateTime, endDateTime).map { it.toCalendarDay(today) }.toSet()
}
