/*
 * Builds the state for a date and time picker: the preselected date range and time of day passed
 * in, plus a six month calendar that starts with the current month. Property initializers run top
 * to bottom, so the formatter must exist before the initial state formats the range. The calendar
 * build then copies its months into that state, once, at construction.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.feature.search.shared.utils.CalendarDateFormatter
import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.components.calendar.model.CalendarMonth
import se.soltador.design.components.calendar.model.CalendarTimeOfDay
import se.soltador.design.components.calendar.model.CalendarWeek
import se.soltador.design.components.calendar.model.toCalendarDay

class SearchDateAndTimeViewModel(
    selectedDateRange: Set<CalendarDay>,
    selectedTimeOfDay: CalendarTimeOfDay?,
    stringProvider: StringProvider,
) : ViewModel() {
    /**
     * Declared before uiState because that initializer calls it; below it, the formatter would
     * still be null when the range text is formatted.
     */
    val dateFormatter = CalendarDateFormatter(stringProvider)

    /**
     * An empty incoming range falls back to defaultDateRange(), but isDateSelectedByUser reads the
     * original argument, so it is true only when the caller passed at least one day.
     */
    private val uiState =
        mutableStateOf(
            selectedDateRange.ifEmpty { defaultDateRange() }.let { dateRange ->
                SearchDateAndTimeUiState(
                    selectedDateRange = dateRange,
                    selectedDateRangeText = dateFormatter.formatDateRange(dateRange),
                    selectedTimeOfDay = selectedTimeOfDay,
                    isDateSelectedByUser = selectedDateRange.isNotEmpty(),
                )
            },
        )

    /**
     * Holds every calendar cell of the shown months in order, with null for padding cells;
     * building it also stores the months in uiState, so it must stay declared after uiState.
     */
    val days =
        LocalDate.now().withDayOfMonth(1).let { startingDate ->
            val today = LocalDate.now()
            // Covers each date from the first of this month up to the day before the same date six
            // months later, e.g. 1 January of a non-leap year gives 181 days through 30 June;
            // groupBy keeps first-seen order, so months stay chronological.
            val months =
                (0L..ChronoUnit.DAYS.between(startingDate, startingDate.plusMonths(6)) - 1)
                    .map { startingDate.plusDays(it) }
                    .sortedBy { it }
                    .groupBy { it.month }
                    .mapValues {
                        // Each day is marked relative to today, which later decides which weeks
                        // are kept.
                        it.value.map { date ->
                            date.toCalendarDay(dateToCompare = today)
                        }
                    }
                    .map { (month, days) ->
                        month to
                            buildList<CalendarMonth> {
                                val weeks =
                                    buildList {
                                        buildList<CalendarDay?> {
                                            if (days.first().date.dayOfWeek != DayOfWeek.MONDAY) {
                                                // DayOfWeek values run from Monday 1 to Sunday 7, so
                                                // a month starting on a Wednesday (3) gets two
                                                // leading nulls.
                                                repeat(days.first().date.dayOfWeek.value - 1) {
                                                    // If the first day of the month is not a monday, start with empty
                                                    // days so that the first week starts on a monday
                                                    add(null)
                                                }
                                            }

                                            addAll(days)

                                            if (days.last().date.dayOfWeek != DayOfWeek.SUNDAY) {
                                                // A month ending on a Friday (5) gets 7 - 5 = 2
                                                // trailing nulls, making the cell count a multiple
                                                // of seven for chunking.
                                                repeat(DayOfWeek.SUNDAY.value - days.last().date.dayOfWeek.value) {
                                                    // If the last day of the month is not a sunday, add empty
                                                    // days so that the last week ends on a sunday
                                                    add(null)
                                                }
                                            }
                                        }
                                            .chunked(DayOfWeek.entries.size)
                                            .forEach { days ->
                                                if (days.any { day -> !(day?.isInThePast ?: true) }) {
                                                    // A week is kept only if some cell is a day not in
                                                    // the past; padding nulls count as past, so weeks
                                                    // wholly before today are dropped. The ISO week
                                                    // number comes from the week's first real day.
                                                    add(
                                                        CalendarWeek(
                                                            number = days.filterNotNull().first().date.get(WeekFields.ISO.weekOfWeekBasedYear()),
                                                            days = days,
                                                        ),
                                                    )
                                                }
                                            }
                                    }

                                // A month whose weeks were all dropped is left out. First and last
                                // day are the first and last days actually shown, so for the
                                // current month firstDayOfMonth can fall after the 1st.
                                if (weeks.isNotEmpty()) {
                                    CalendarMonth(
                                        month = month,
                                        weeks = weeks,
                                        year = days.first().date.year,
                                        firstDayOfMonth = weeks.first().days.filterNotNull().first { day -> day.month == month },
                                        lastDayOfMonth =
                                            weeks.last { week -> week.days.any { day -> day?.month == month } }
                                                .days.filterNotNull().last { day -> day.month == month },
                                    )
                                        .also(::add)
                                }
                            }
                    }
                    .flatMap { it.second }

            // Flattening keeps the null padding, so the list lines up with each month's
            // seven-column grid.
            buildList { months.forEach { month -> addAll(month.weeks.flatMap { week -> week.days }) } }
                .also { uiState.value = getUiState().copy(months = months) }
        }

    fun getUiState() = uiState.value
}
