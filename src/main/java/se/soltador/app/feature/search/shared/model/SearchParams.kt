/*
 * Describes one search request: term, session location, selected days, time of day, filter toggles
 * and sort mode. It is Parcelable, so it can travel through Android bundles.
 */
package se.soltador.app.feature.search.shared.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.common.model.SortMode
import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.components.calendar.model.CalendarTimeOfDay

@Parcelize
data class SearchParams(
    val searchTerm: String?,
    val location: AppSessionLocation,
    val dateRange: Set<CalendarDay> = emptySet(),
    val dateRangeText: String? = null,
    val timeOfDay: CalendarTimeOfDay? = null,
    val filters: Map<SearchFilterMode, Boolean> = emptyMap(),
    val sortMode: SortMode? = null,
    val searchTermWasSuggestion: Boolean = false,
    val dateRangeWasSelected: Boolean = false,
) : Parcelable {

    /**
     * Computed once at construction; an empty map or only false entries give false.
     */
    val hasEnabledFilter = filters.values.any { it }

    val hasDateRangeSelected: Boolean
        get() = dateRange.isNotEmpty()
}
