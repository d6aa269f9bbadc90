package se.soltador.design.components.calendar

import java.time.LocalDate
import kotlin.comparisons.compareValues

// Orders dates by year, then by month.
class CalendarMonthDateComparator<T : LocalDate> : Comparator<T> {
    /**
     * Days are ignored; month 11 of year 2 gives 2011.
     */
    override fun compare(a: T, b: T): Int = compareValues(a.year * 1000 + a.month.value, b.year * 1000 + b.month.value)
}
