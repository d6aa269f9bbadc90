/*
 * Logs one search_performed event per search, building its properties from the search parameters,
 * session location, search context, shown campaigns and result count. Calls are serialized on
 * mutex, so building the event and later updating the stored searchContext don't interleave across
 * coroutines.
 */
package se.soltador.app.feature.search.shared

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class SearchAnalytics(
    analyticsManager: AnalyticsManager,
    val screenName: String,
) : NewBaseAnalytics(
    analyticsManager = analyticsManager,
    screenName = screenName,
) {
    /**
     * Must be assigned before the first logSearchPerformed call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mutex: Mutex
    /**
     * Fallback context used when a call passes null; it must be assigned before such a call.
     */
    lateinit var searchContext: SearchContext

    suspend fun logSearchPerformed(
        searchParams: SearchParams,
        location: AppSessionLocation,
        searchContext: SearchContext?,
        showedCampaigns: Set<String>,
        resultCount: Int?,
    ) = mutex.withLock {
        val properties = buildList {
            add(EventProperty("screen_name", screenName))
            searchParams.searchTerm?.let { add(EventProperty("search_query", it.lowercase())) }
            add(EventProperty("search_context", (searchContext ?: this@SearchAnalytics.searchContext).analyticsValue))
            // Keeps only filters that are switched on: with {A=true, B=false}, only A's
            // analyticsValue is reported.
            val searchFilters = searchParams.filters.filterValues { it }
            if (searchFilters.isNotEmpty()) {
                add(EventProperty("search_filters", searchFilters.keys.map { it.analyticsValue }.toSet()))
            }
            when (location) {
                is AppSessionLocation.CurrentAppSessionLocation -> {
                    add(EventProperty("search_location_filter", "gps_location"))
                }
                is AppSessionLocation.UserDefinedAppSessionLocation -> {
                    add(EventProperty("search_location_filter", "user_input"))
                    add(EventProperty("search_location_city", listOf(location.locationResult.label)))
                }
                is AppSessionLocation.DefaultAppSessionLocation -> {
                    // Nothing
                }
            }
            if (searchParams.timeOfDay != null || searchParams.dateRange.isNotEmpty()) {
                add(EventProperty("search_time_filter", "user_input"))
            }
            searchParams.sortMode?.analyticsValue?.let {
                add(EventProperty("sorted_by", it))
            }
            if (showedCampaigns.isNotEmpty()) {
                add(EventProperty("campaigns_shown", showedCampaigns))
            }
            // A zero count is still logged; only null omits nbr_search_results.
            resultCount?.let {
                add(EventProperty("nbr_search_results", it))
            }
        }
        analyticsManager.logEventProperties("search_performed", properties)
        // A non-null context becomes the new fallback, except NAVIGATION, which is stored as
        // FREE_SEARCH so later calls without a context report a free search.
        searchContext?.let {
            this@SearchAnalytics.searchContext = if (it == SearchContext.NAVIGATION) {
                SearchContext.FREE_SEARCH
            } else {
                it
            }
        }
    }
}
