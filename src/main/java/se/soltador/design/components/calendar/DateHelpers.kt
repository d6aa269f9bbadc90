/*
 * Maps each java.time.Month to the string resource ID of its name; the when covers all twelve enum
 * values, so it needs no else branch.
 */
package se.soltador.design.components.calendar

import java.time.Month

import se.soltador.app.prod.R

fun Month.monthNameResId(): Int {
    return when (this) {
        Month.JANUARY -> R.string.january
        Month.FEBRUARY -> R.string.february
        Month.MARCH -> R.string.march
        Month.APRIL -> R.string.april
        Month.MAY -> R.string.may
        Month.JUNE -> R.string.june
        Month.JULY -> R.string.july
        Month.AUGUST -> R.string.august
        Month.SEPTEMBER -> R.string.september
        Month.OCTOBER -> R.string.october
        Month.NOVEMBER -> R.string.november
        Month.DECEMBER -> R.string.december
    }
}
