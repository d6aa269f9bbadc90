/*
 * Its default methods never change params in place. Each copies the current SearchParams with a
 * few fields replaced and passes the copy to updateParams, which implementers supply together with
 * params and dateFormatter.
 */
package se.soltador.app.feature.search.shared

import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.feature.search.shared.utils.CalendarDateFormatter
import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.components.calendar.model.CalendarTimeOfDay

/**
 * Interface for a view model, which holds pending (not yet committed) search parameters.
 */
interface PendingSearchParameterViewModel {
    val params: SearchParams
    val dateFormatter: CalendarDateFormatter

    fun updateParams(searchParams: SearchParams)

    /**
     * dateRangeText is recomputed from the same set, so after this call the stored text matches
     * the stored range. A null timeOfDay is stored as is.
     */
    fun setDateRange(
        dateRange: Set<CalendarDay>,
        timeOfDay: CalendarTimeOfDay?,
        dateRangeWasSelected: Boolean,
    ) {
        updateParams(
            params.copy(
                dateRange = dateRange,
                dateRangeText =
                dateFormatter.formatDateRange(dateRange),
                timeOfDay = timeOfDay,
                dateRangeWasSelected = dateRangeWasSelected,
            ),
        )
    }

    fun setSearchTerm(searchTerm: String, searchTermWasSuggestion: Boolean) {
        updateParams(
            params.copy(
                searchTerm = searchTerm,
                searchTermWasSuggestion = searchTermWasSuggestion,
            ),
        )
    }
}
