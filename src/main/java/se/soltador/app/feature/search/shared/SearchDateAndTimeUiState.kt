package se.soltador.app.feature.search.shared

import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.components.calendar.model.CalendarMonth
import se.soltador.design.components.calendar.model.CalendarTimeOfDay

/**
 * UI state for the [SearchDateAndTimeViewModel].
 *
 * @param months list of [CalendarMonth] to render for the user to choose from
 * @param selectedDateRange A set of [CalendarDay] representing the current selected date.
 * Used for preselecting dates that a user previously selected, for example from their search.
 * @param selectedDateRangeText A string representation of the selected date range, for example
 * "Idag-fre 13/1". Used for preselecting dates that a user previously selected, for example from
 * their search.
 * @param selectedTimeOfDay The selected time of day.
 * @param isDateSelectedByUser `true` if the selected date range was chosen by the user.
 */
data class SearchDateAndTimeUiState(
    val months: List<CalendarMonth> = listOf(),
    val selectedDateRange: Set<CalendarDay> = setOf(),
    val selectedDateRangeText: String? = null,
    val selectedTimeOfDay: CalendarTimeOfDay? = null,
    val isDateSelectedByUser: Boolean = false,
)
