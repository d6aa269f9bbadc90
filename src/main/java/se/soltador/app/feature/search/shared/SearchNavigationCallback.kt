/*
 * Handles three one-argument callbacks of the search flow, chosen by kind: storing a filter card's
 * checked state, reacting to a navigation destination change, and applying a chosen location. The
 * destination branch tells MainViewModel whether a search route is showing. For recognised search
 * paths it also sends a screen event through the search view model's analytics.
 */
package se.soltador.app.feature.search.shared

import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import kotlin.jvm.functions.Function1
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.screen.main.MainViewModel

class SearchNavigationCallback(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { // Search filter check callback
                val filterMap = firstArg as SnapshotStateMap<Any?, Boolean>
                val filterEntry = secondArg as Map.Entry<*, *>
                // p1 must be a Boolean. It replaces any earlier value under the entry's key, and
                // composables that read the map see it when they next compose.
                val isChecked = p1 as Boolean
                filterMap[filterEntry.key] = isChecked
            }

            1 -> { // Main screen update and screen tracking by destination route
                val mainViewModel = firstArg as MainViewModel
                val searchViewModel = secondArg as SearchViewModel
                val destination = p1 as NavDestination
                val destinationImpl = destination.b
                // Membership chooses between onSearchRouteEntered and onSearchRouteLeft. One of
                // them runs on every destination change, repeats included.
                val isSearchUiRoute = SearchNavigationRoutes.routes.contains(destinationImpl.f)
                if (isSearchUiRoute) {
                    mainViewModel.onSearchRouteEntered()
                } else {
                    mainViewModel.onSearchRouteLeft()
                }
                val routePattern = destinationImpl.f
                // A Uri path drops any query part, so a pattern like search/results?sort={sort}
                // becomes search/results. A null value leaves route null and nothing is tracked.
                val route = routePattern?.let { Uri.parse(it) }?.path
                // Both the plain and the deeplink what paths map to SEARCH_AUTOCOMPLETE. Unlisted
                // paths give null and skip tracking.
                val pageName = when (route) {
                    "search/parameters" -> SearchPageNames.SEARCH_PARAMS
                    "search/parameters/where" -> SearchPageNames.SEARCH_AUTOCOMPLETE_LOCATION
                    "search/results" -> SearchPageNames.SEARCH_RESULTS
                    "search/results/map" -> SearchPageNames.MAP
                    "search/parameters/what/deeplink" -> SearchPageNames.SEARCH_AUTOCOMPLETE
                    "search/parameters/what" -> SearchPageNames.SEARCH_AUTOCOMPLETE
                    "search/parameters/when" -> SearchPageNames.SEARCH_DATEPICKER
                    "search/deals/results" -> SearchPageNames.DEALS_SEARCH_RESULTS
                    else -> null
                }
                if (pageName != null) {
                    val pageNameValue = pageName.value
                    // A page name without a value also sends nothing.
                    if (pageNameValue != null) {
                        val analytics = searchViewModel.analytics
                        val isLastMinute = searchViewModel.uiState.isLastMinute
                        // The starting point is the SISTA_MINUTEN screen name when the search is
                        // last-minute, and SEARCH_RESULTS otherwise.
                        val eventProperty = EventProperty(
                            Analytic.Property.SEARCH_STARTING_POINT.key,
                            (if (isLastMinute) Analytic.Screen.SISTA_MINUTEN else Analytic.Screen.SEARCH_RESULTS).screenName
                        )
                        analytics.trackScreenShownWith(pageNameValue, listOf(eventProperty))
                    }
                }
            }

            else -> { // Location select navigation
                val searchViewModel = firstArg as SearchViewModel
                val navController = secondArg as NavHostController
                val newLocation = p1 as AppSessionLocation
                // copy keeps every other search parameter and replaces only the location. The
                // parameters are updated before navController.d runs.
                searchViewModel.updateParams(searchViewModel.params.copy(location = newLocation))
                navController.d()
            }
        }
    }
}
