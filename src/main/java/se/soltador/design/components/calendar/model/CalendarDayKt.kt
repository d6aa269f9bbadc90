/*
 * Converts a LocalDate to a CalendarDay relative to a reference date.
 */
package se.soltador.design.components.calendar.model

import java.time.LocalDate

/**
 * A date equal to dateToCompare gets today true and isInThePast false.
 */
fun LocalDate.toCalendarDay(dateToCompare: LocalDate) = CalendarDay(
    dayOfWeek, dayOfMonth, month, this, isBefore(dateToCompare), isEqual(dateToCompare)
)
