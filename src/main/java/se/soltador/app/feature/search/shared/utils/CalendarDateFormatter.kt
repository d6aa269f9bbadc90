/*
 * Turns a set of selected calendar days into a short display label. The days are sorted by date,
 * and a single day, a range within one month and a longer range each get their own layout. Month
 * names come from string resources through the injected provider. The current-year check reads the
 * injected today function, which defaults to the system clock.
 */
package se.soltador.app.feature.search.shared.utils

import java.time.LocalDate
import se.soltador.app.common.general.string.StringProvider
import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.mp.components.calendar.shortMonthNameRes

class CalendarDateFormatter(
    private val stringProvider: StringProvider,
    private val today: () -> LocalDate = LocalDate::now,
) {

    /**
     * Returns null for an empty set. Only the earliest and latest days are used, so gaps between
     * them do not change the label.
     */
    fun formatDateRange(dateRange: Set<CalendarDay>): String? {
        if (dateRange.isEmpty()) return null

        val currentYear = today().year
        val range = dateRange.sortedBy { it.date }
        val startDate = range.first()
        val startYear = startDate.date.year
        // A single day shows its year only when that year differs from the current one.
        if (range.size == 1) return formatDate(startDate.date, startYear != currentYear)

        val endDate = range.last()
        val endYear = endDate.date.year
        val isSameMonth = startDate.month == endDate.month
        // The year is shown on both ends when the range spans two years
        val hasYear = startYear != endYear

        return StringBuilder().apply {
            // Within one month the start is written as a bare day number, so days 3 and 7 give
            // "3-7" followed by the short month name that formatDate adds.
            if (isSameMonth) {
                append(startDate.dayInMonth)
                append("-")
            } else {
                append(formatDate(startDate.date, hasYear))
                append(" - ")
            }
            // The end date shows its year when the range crosses years or ends outside the current
            // year. For example, 30 Dec 2024 to 2 Jan 2025 shows the year on both dates.
            append(formatDate(endDate.date, hasYear || endYear != currentYear))
        }.toString()
    }

    /**
     * Writes the day, a space and the short month name, then a space and the year when hasYear is
     * true.
     */
    private fun formatDate(date: LocalDate, hasYear: Boolean): String = StringBuilder().apply {
        append(date.dayOfMonth)
        append(" ")
        append(stringProvider.getString(shortMonthNameRes(date.month)))
        if (hasYear) {
            append(" ")
            append(date.year)
        }
    }.toString()
}
