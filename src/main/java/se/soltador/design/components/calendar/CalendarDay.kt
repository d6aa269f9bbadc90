/*
 * Holds one day's display fields plus its date, with past and today flags defaulting to false.
 */
package se.soltador.design.components.calendar

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month

data class CalendarDay(
    val weekDay: DayOfWeek,
    val dayInMonth: Int,
    val month: Month,
    val date: LocalDate,
    val isInThePast: Boolean = false,
    val today: Boolean = false
)
