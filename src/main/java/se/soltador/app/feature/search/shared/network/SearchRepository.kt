package se.soltador.app.feature.search.shared.network

import java.time.LocalDate
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.TimeOfDay
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.app.feature.search.shared.model.SearchResults
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.mapResult
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.components.calendar.model.CalendarTimeOfDay

class SearchRepository(
    private val service: SearchService = RetrofitCreator.retrofit.create(SearchService::class.java),
    private val stringProvider: StringProvider = provider
) {

    /**
     * Runs one search page against the regular or the deals endpoint and converts every returned
     * place into a search result item.
     */
    suspend fun search(
        query: String?,
        isSistaMinuten: Boolean,
        lat: Double? = null,
        lng: Double? = null,
        city: String? = null,
        category: String? = null,
        filters: Map<SearchFilterMode, Boolean> = emptyMap(),
        sortBy: String? = null,
        searchType: String? = null,
        pageSize: Int? = null,
        dateFrom: LocalDate? = null,
        dateTo: LocalDate? = null,
        timeOfDay: CalendarTimeOfDay? = null,
        isPersonalized: Boolean = true,
        showBadge: Boolean = true,
    ): NetworkResult<SearchResults> {
        // Calendar NOON is sent as AFTERNOON. The calendar and API enums name that slot
        // differently.
        val timeOfDayParam = when (timeOfDay) {
            CalendarTimeOfDay.MORNING -> TimeOfDay.MORNING
            CalendarTimeOfDay.NOON -> TimeOfDay.AFTERNOON
            CalendarTimeOfDay.EVENING -> TimeOfDay.EVENING
            null -> null
        }
        // Only filters switched on are sent, each keyed by its analyticsValue. For example,
        // {A=true, B=false} sends A alone. Filters sharing an analyticsValue collapse to one key.
        val filterValues = filters
            .filter { (_, value) -> value }
            .mapKeys { (filter, _) -> filter.analyticsValue }

        // The deals endpoint takes no date range, so dateFrom and dateTo are dropped when
        // isSistaMinuten is true.
        val result = if (isSistaMinuten) {
            service.searchDeals(
                query = query,
                lat = lat,
                lng = lng,
                city = city,
                category = category,
                filters = filterValues,
                sortBy = sortBy,
                searchType = searchType,
                pageSize = pageSize,
                timeOfDay = timeOfDayParam?.key,
            )
        } else {
            // Each date is sent as its start of day, converted through
            // DateTimeUtils.toUtcOffsetDateTime. A null date stays null.
            service.search(
                query = query,
                lat = lat,
                lng = lng,
                city = city,
                category = category,
                filters = filterValues,
                sortBy = sortBy,
                searchType = searchType,
                pageSize = pageSize,
                dateFrom = dateFrom?.atStartOfDay()?.let { DateTimeUtils.toUtcOffsetDateTime(it) },
                dateTo = dateTo?.atStartOfDay()?.let { DateTimeUtils.toUtcOffsetDateTime(it) },
                timeOfDay = timeOfDayParam?.key,
            )
        }

        // Missing results or suggestions become empty lists. Suggestions always show the badge and
        // carry no query, unlike the main results.
        return result.mapResult {
            SearchResults(
                searchResults = it.searchResults.orEmpty()
                    .map { place ->
                        place.toSearchResultItem(
                            stringProvider = stringProvider,
                            isPersonalized = isPersonalized,
                            isSistaMinuten = isSistaMinuten,
                            showBadge = showBadge,
                            query = query,
                        )
                    },
                popularResults = it.suggestions?.popular.orEmpty()
                    .map { place ->
                        place.toSearchResultItem(
                            stringProvider = stringProvider,
                            isPersonalized = isPersonalized,
                            isSistaMinuten = isSistaMinuten,
                            showBadge = true,
                            query = null,
                        )
                    },
                nearbyResults = it.suggestions?.nearby.orEmpty()
                    .map { place ->
                        place.toSearchResultItem(
                            stringProvider = stringProvider,
                            isPersonalized = isPersonalized,
                            isSistaMinuten = isSistaMinuten,
                            showBadge = true,
                            query = null,
                        )
                    },
                totalCount = it.totalCount,
                nextToken = it.nextToken
            )
        }
    }
}
