/*
 * Maps java.time months and weekdays to the resource ids of their short-name strings, and the
 * caller looks up the text itself. Each when covers every enum constant, so no else branch is
 * needed and every value maps to exactly one resource.
 */
package se.soltador.design.mp.components.calendar

import java.time.DayOfWeek
import java.time.Month
import se.soltador.app.prod.R

internal fun shortMonthNameRes(month: Month) = when (month) {
    Month.JANUARY -> R.string.january_short
    Month.FEBRUARY -> R.string.february_short
    Month.MARCH -> R.string.march_short
    Month.APRIL -> R.string.april_short
    Month.MAY -> R.string.may_short
    Month.JUNE -> R.string.june_short
    Month.JULY -> R.string.july_short
    Month.AUGUST -> R.string.august_short
    Month.SEPTEMBER -> R.string.september_short
    Month.OCTOBER -> R.string.october_short
    Month.NOVEMBER -> R.string.november_short
    Month.DECEMBER -> R.string.december_short
}

internal fun shortDayNameRes(date: DayOfWeek) = when (date) {
    DayOfWeek.MONDAY -> R.string.monday_short
    DayOfWeek.TUESDAY -> R.string.tuesday_short
    DayOfWeek.WEDNESDAY -> R.string.wednesday_short
    DayOfWeek.THURSDAY -> R.string.thursday_short
    DayOfWeek.FRIDAY -> R.string.friday_short
    DayOfWeek.SATURDAY -> R.string.saturday_short
    DayOfWeek.SUNDAY -> R.string.sunday_short
}
