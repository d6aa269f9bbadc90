/*
 * Keeps the search screen's state in one Compose-observed SearchUiState and updates it by copying
 * that value. Most user actions first write the new params and a loading state into uiState. They
 * then call restartSearch, which cancels the previous search job and runs fetchResults.
 * fetchResults reads uiState.searchParams, calls SearchRepository, logs analytics and returns a
 * new state for the caller to set, so params must be written before the search starts. A second
 * copy of the params, _params, serves PendingSearchParameterViewModel on its own. Navigation
 * requests stay in userDrivenNavigation until onUserNavigationHandled clears them.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.common.model.PlacePackageType
import se.soltador.app.common.model.allModes
import se.soltador.app.common.model.basicModes
import se.soltador.app.common.model.fromPartialPlaceDetails
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.feature.search.shared.model.allFilterModes
import se.soltador.app.feature.search.shared.model.quickFilterModes
import se.soltador.app.feature.search.shared.network.SearchRepository
import se.soltador.app.feature.search.shared.utils.CalendarDateFormatter
import se.soltador.app.feature.search.shared.utils.resolveSessionLocation
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.manager.amplitude.typeName
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.location.AppLocationManager
import se.soltador.app.retrofit.api.search.results.TopOfSearchImpressions
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.model.formatScore
import se.soltador.app.prod.R

/**
 * Every dependency except args has a default, so only args is needed to build the model.
 */
class SearchViewModel(
    private val args: SearchScreenArgs,
    private val repository: SearchRepository = SearchRepository(),
    private val locationManager: AppLocationManager =
        DependencyProvider.provideAppLocationManager(),
    private val stringProvider: StringProvider = provider,
    analyticsManager: AnalyticsManager =
        DependencyProvider.provideAnalyticsManager(),
) : ViewModel(), PendingSearchParameterViewModel {

    /**
     * Tracking calls are launched in this scope instead of viewModelScope, so cancelling searchJob
     * or clearing the view model does not cancel them.
     */
    private val scope = DependencyProvider.provideApplicationMainScope()
    private val amplitudeManager = DependencyProvider.provideAmplitudeManager()
    override val dateFormatter = CalendarDateFormatter(stringProvider)

    /**
     * Each mode in the chosen filter list maps to whether args.filters contains it. For example,
     * args.filters = {A} over modes {A, B} gives {A=true, B=false}. Only these keys are kept by
     * changeFilters later.
     */
    private val _uiState = mutableStateOf(
        SearchUiState(
            searchParams = defaultDateRange().let { dateRange ->
                SearchParams(
                    searchTerm = args.query,
                    location = locationManager.getSessionLocation(),
                    dateRange = dateRange,
                    dateRangeText = dateFormatter.formatDateRange(dateRange),
                    filters = (if (args.isSistaMinuten) quickFilterModes else allFilterModes)
                        .associateWith { args.filters.contains(it) },
                )
            },
            sortModes = if (args.isSistaMinuten) allModes else basicModes,
            searchResults = emptyList(),
            nearbyResults = emptyList(),
            popularResults = emptyList(),
            totalSearchResultCount = 0,
            totalSearchResultCountFormatted = "0",
            nextPageToken = null,
            locationActive = false,
            emptyStateSearchText = buildLocationLabel(
                location = locationManager.getSessionLocation(),
                searchTerm = "",
            ),
            userDrivenNavigation = null,
            dialogToShow = null,
            hasError = false,
            useColumnOptimizationTechnique = false,
            topBanner = null,
            middleBanner = null,
            middleBannerPosition = -1,
            loadingState = LoadingState.INITIAL_LOADING,
            isSistaMinuten = args.isSistaMinuten,
        )
    )

    /**
     * This must stay declared after _uiState, because uiState reads _uiState.value and properties
     * are set up in declaration order.
     */
    private val _params = mutableStateOf(uiState.searchParams)

    /**
     * The screen name chosen here is used again for click and banner events through
     * analytics.screenName.
     */
    internal val analytics = SearchAnalytics(
        analyticsManager = analyticsManager,
        screenName = if (args.isSistaMinuten) {
            SearchPageNames.DEALS_SEARCH_RESULTS.value
        } else {
            SearchPageNames.SEARCH_RESULTS.value
        }
    ).apply {
        mutex = Mutex()
        searchContext = SearchContext.NAVIGATION
    }

    internal fun setUiState(state: SearchUiState) {
        _uiState.value = state
    }

    /**
     * Updated by each fetch, place click and banner click; onResume compares against it to decide
     * whether results are stale.
     */
    private var lastSearchTime = System.currentTimeMillis()

    /**
     * Holds the current search so that restartSearch can cancel it before a newer one starts.
     */
    private var searchJob: Job? = null

    /** Cancels the search in flight, whose late result would replace this one's, and launches [block] as the new search. */
    internal fun restartSearch(block: suspend CoroutineScope.() -> Unit) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(block = block)
    }

    init {
        // Screens opened with a query start searching right away
        if (args.query != null) {
            // searchJob is still null here, so launching directly is the same as restartSearch.
            // args.searchContext is passed so the first search is logged with how the screen was
            // reached.
            searchJob = viewModelScope.launch {
                val newState = fetchResults(searchContext = args.searchContext, refresh = true)
                setUiState(newState)
            }
        }
    }

    /**
     * For example, term "yoga" with a user-defined location labelled "Lund" gives "\"yoga\" Lund".
     * A null or blank term gives only the location text.
     */
    private fun buildLocationLabel(location: AppSessionLocation, searchTerm: String?) = buildString {
        if (!searchTerm.isNullOrBlank()) {
            append("\"${searchTerm}\" ")
        }
        append(
            when (location) {
                is AppSessionLocation.CurrentAppSessionLocation ->
                    stringProvider.getString(R.string.smt_empty_state_location_label_user)
                is AppSessionLocation.UserDefinedAppSessionLocation ->
                    location.locationResult.label
                is AppSessionLocation.DefaultAppSessionLocation ->
                    stringProvider.getString(R.string.smt_empty_state_location_label_default)
            }
        )
    }

    /**
     * Reads and writes only _params. fetchResults reads uiState.searchParams instead, so changes
     * made here do not affect a search unless they are also copied into uiState.
     */
    override var params: SearchParams
        get() = _params.value
        set(value) {
            _params.value = value
        }

    val uiState: SearchUiState
        get() = _uiState.value

    override fun updateParams(searchParams: SearchParams) {
        params = searchParams
    }

    /**
     * Only filters already in the current map are kept; each becomes true only if filterStates
     * maps it to true. Absent entries turn false, and unknown keys are ignored. For example,
     * current {A, B} with input {A=true, C=true} gives {A=true, B=false}.
     */
    internal fun changeFilters(filterStates: Map<SearchFilterMode, Boolean>) {
        val inputUiState = uiState
        val newFilters = uiState.searchParams.filters.mapValues { (filter, _) ->
            filterStates[filter] == true
        }
        val newParams = uiState.searchParams.copy(filters = newFilters)
        setUiState(
            inputUiState.copy(
                searchParams = newParams,
                userDrivenNavigation = SearchUserNavigation.ScrollToTop,
                loadingState = LoadingState.INITIAL_LOADING,
            )
        )
        restartSearch {
            val newState = fetchResults(searchContext = null, refresh = true)
            setUiState(newState)
        }
    }

    fun dismissDialog() {
        _uiState.value = _uiState.value.copy(
            dialogToShow = null,
        )
    }

    /**
     * Runs only when nothing is loading, and sets LOADING before launching, so repeated calls from
     * scrolling start one page fetch. Timeout 0 and refresh false ask for the next page without a
     * wait.
     */
    internal fun fetchMore() {
        if (uiState.loadingState == LoadingState.NONE) {
            val inputState = uiState
            setUiState(inputState.copy(loadingState = LoadingState.LOADING))
            searchJob = viewModelScope.launch {
                val newState = fetchResults(searchContext = null, timeout = 0L, refresh = false)
                setUiState(newState)
            }
        }
    }

    /**
     * Returns the new state instead of setting it, so the caller decides when to apply it. On
     * failure it keeps the existing results and only sets hasError, the empty-state text and
     * loadingState NONE.
     */
    internal suspend fun fetchResults(
        searchContext: SearchContext?,
        timeout: Long = 1_000L,
        refresh: Boolean = true
    ): SearchUiState {
        lastSearchTime = System.currentTimeMillis()

        val sessionLocation = locationManager.getSessionLocation()
        // Splits the session location into optional coordinates and an optional location id for
        // the request.
        val (location, locationId) = resolveSessionLocation(sessionLocation)
        // This is a snapshot taken at call time; later edits to uiState do not change the running
        // request.
        val params = uiState.searchParams
        val isSistaMinuten = args.isSistaMinuten

        val result = when (refresh) {
            true -> workAtLeast(timeout) {
                repository.search(
                    query = params.searchTerm,
                    isSistaMinuten = isSistaMinuten,
                    lat = location?.latitude,
                    lng = location?.longitude,
                    locationId = locationId,
                    sorting = params.sortMode?.queryValue(),
                    filters = params.filters,
                    limit = null,
                    fromDate = params.dateRange.firstOrNull()?.date,
                    toDate = params.dateRange.lastOrNull()?.date,
                    timeOfDay = params.timeOfDay,
                    shouldLoadRecommendations = !isSistaMinuten
                )
            }.also { networkResult ->
                val searchResults = (networkResult as? NetworkResult.Success)?.value
                // "raketen" is added when any query result has a metadata id, and "sistaminuten"
                // when this mode returned results. A failed request yields an empty set and a null
                // count.
                val resultFlags = searchResults?.let { mutableSetOf<String>().apply {
                    if (searchResults.queryRelatedResults.any { it.hasMetadataId }) {
                        add("raketen")
                    }
                    if (searchResults.queryRelatedResults.isNotEmpty() && isSistaMinuten) {
                        add("sistaminuten")
                    }
                } } ?: emptySet()
                analytics.logSearchPerformed(
                    searchParams = params,
                    location = sessionLocation,
                    searchContext = searchContext,
                    showedCampaigns = resultFlags,
                    resultCount = searchResults?.totalCount,
                )
            }
            // A page request sends only the term, the mode and the stored nextPageToken, and it
            // logs no search event.
            false -> workAtLeast(timeout) {
                repository.search(
                    query = params.searchTerm,
                    isSistaMinuten = isSistaMinuten,
                    nextPageToken = uiState.nextPageToken,
                    shouldLoadRecommendations = !isSistaMinuten
                )
            }
        }

        (result as? NetworkResult.Success)?.value?.let { searchResults ->
            val latestSearchResults = when (refresh) {
                true -> searchResults.queryRelatedResults
                // Pages are appended and de-duplicated by place id plus the metadata flag.
                // distinctBy keeps the first copy, so a place can appear twice only once with and
                // once without metadata.
                false -> (uiState.searchResults + searchResults.queryRelatedResults)
                    .distinctBy { "${it.place.id}_${it.hasMetadataId}" }
            }

            return searchResults.run {
                val formattedTotalCount = when {
                    // For example, 999 becomes "999" and 1000 goes through decimalFormat.
                    totalCount >= 1000 -> decimalFormat.format(totalCount)
                    else -> totalCount.toString()
                }.toString()

                // True only on a refresh in this mode with at most 4 query results. Those results
                // must be non-empty, or else there must be no popular or nearby results. Across
                // all three lists there may be at most 2 GROWTH, 3 STABLE and 4 ESSENTIAL places.
                // For example, 2 GROWTH plus 1 STABLE passes, but 3 GROWTH fails. Any page load
                // sets it back to false.
                val shouldUseColumnSpanOptimization = isSistaMinuten && refresh &&
                        latestSearchResults.size <= 4 &&
                        (latestSearchResults.isNotEmpty() || (popularResults.isEmpty() && locationRelatedResults.isEmpty()))
                        && latestSearchResults.plus(popularResults).plus(locationRelatedResults).let { results ->
                    val resultsBySubscription = results.groupBy { it.place.subscriptionType }
                    val growthResults = resultsBySubscription[PlacePackageType.GROWTH] ?: emptyList()
                    val stableResults = resultsBySubscription[PlacePackageType.STABLE] ?: emptyList()
                    val essentialResults = resultsBySubscription[PlacePackageType.ESSENTIAL] ?: emptyList()
                    growthResults.size <= 2 && stableResults.size <= 3 && essentialResults.size <= 4
                }

                // Impressions are sent for every query result carrying a raketenId, on refreshes
                // and page loads alike.
                val metadataIds = queryRelatedResults.mapNotNull { resultWrapper -> resultWrapper.metadata.raketenId }
                if (metadataIds.isNotEmpty()) {
                    scope.launch {
                        repository.api.sendTopOfSearchImpressions(TopOfSearchImpressions.Request(bidIds = metadataIds))
                    }
                }

                // uiState is read again after the network call, so changes made meanwhile, such as
                // an open dialog, are kept in the result.
                val state = uiState
                state.copy(
                    searchResults = latestSearchResults,
                    nearbyResults = locationRelatedResults,
                    popularResults = popularResults,
                    totalSearchResultCount = totalCount,
                    totalSearchResultCountFormatted = formattedTotalCount,
                    nextPageToken = nextPageToken,
                    emptyStateSearchText = buildLocationLabel(sessionLocation, params.searchTerm),
                    locationActive = locationManager.getLastLocation() != null,
                    hasError = false,
                    useColumnOptimizationTechnique = shouldUseColumnSpanOptimization,
                    topBanner = amplitudeManager.getBannerConfigurations().value.run {
                        // The top banner is left out in this mode; the middle banner comes from
                        // the same configuration in both modes.
                        if (isSistaMinuten) null else topBannerSearch
                    },
                    middleBanner = amplitudeManager.getBannerConfigurations().value.run {
                        middleBannerSearch
                    },
                    middleBannerPosition = if (refresh) {
                        (latestSearchResults.lastIndex).let { if (it > 4) 4 else it }
                    } else {
                        // On a refresh the position is the last index capped at 4: 10 results give
                        // 4, 3 results give 2 and no results give -1. A page load keeps the
                        // earlier position.
                        state.middleBannerPosition
                    },
                    loadingState = LoadingState.NONE,
                )
            }
        }

        // This is reached when the result is not a Success or has a null value.
        return uiState.copy(
            emptyStateSearchText = buildLocationLabel(sessionLocation, params.searchTerm),
            hasError = true,
            loadingState = LoadingState.NONE,
        )
    }

    /**
     * Restarts the staleness clock, since a click counts as activity for onResume.
     */
    internal fun onPlaceClicked(searchResult: PlaceSearchResult) {
        lastSearchTime = System.currentTimeMillis()

        // The position counts across the lists as shown. Nearby results come after the query
        // results only when location is active, and popular results come after both. For example,
        // with 5 query and 3 nearby results, popular index 1 gives 9 when active and 6 when not. A
        // nearby result clicked while location is inactive, or a result found in no list, gives
        // -1.
        val position = uiState.searchResults.indexOf(searchResult).let { index ->
            if (index != -1) return@let index
            val uiState = this.uiState
            val searchResultsAmount = uiState.searchResults.size
            val nearbyIndex = uiState.nearbyResults.indexOf(searchResult)
                .let { if (it != -1) it else null }
            val popularIndex = uiState.popularResults.indexOf(searchResult)
                .let { if (it != -1) it else null }

            if (uiState.locationActive) {
                if (nearbyIndex == null) {
                    if (popularIndex == null) {
                        return@let -1
                    } else {
                        return@let popularIndex + uiState.nearbyResults.size + searchResultsAmount
                    }
                } else {
                    return@let nearbyIndex + searchResultsAmount
                }
            } else {
                if (popularIndex == null) {
                    return@let -1
                } else {
                    return@let popularIndex + searchResultsAmount
                }
            }
        }

        val place = searchResult.place
        val query = uiState.searchParams.searchTerm
        val sessionLocation = locationManager.getSessionLocation()
        val rating = place.rating
        val screenName = analytics.screenName

        // The query entity is null when there is no search term, and it is passed as null in the
        // vararg.
        analytics.analyticsManager.logEventForScreen(
            Analytic.Event.COMPANY_CLICKED,
            screenName,
            *with(AnalyticsUtils) { place.fromPartialPlaceDetails().companyEntities() },
            AnalyticEntity(Analytic.Property.POSITION, position),
            query?.let { AnalyticEntity(Analytic.Property.QUERY, query) },
            AnalyticEntity(
                Analytic.Property.HAS_RAKETEN,
                if (searchResult.hasMetadataId) Analytic.Value.TRUE else Analytic.Value.FALSE
            ),
            AnalyticEntity(
                Analytic.Property.SEARCH_STARTING_POINT,
                screenName,
            ),
            AnalyticsUtils.ratingsAverageEntity(rating?.let { formatScore(it.score, false) }),
            AnalyticsUtils.numberOfRatingsEntity(rating?.ratingCount),
            AnalyticsUtils.searchLocationCityEntity(sessionLocation),
            AnalyticsUtils.searchLocationTypeEntity(sessionLocation)
        )

        // Click tracking applies only to results carrying a raketenId.
        searchResult.metadata.raketenId?.let { metadataId ->
            scope.launch {
                repository.api.trackTopOfSearchClick(metadataId)
            }
        }

        // The UI performs this navigation and must then call onUserNavigationHandled; otherwise
        // the request stays in state.
        setUiState(
            uiState.copy(
                userDrivenNavigation = SearchUserNavigation.GoToPlacePage(searchResult)
            )
        )
    }

    internal fun showAssociationDialog(searchResult: PlaceSearchResult) {
        _uiState.value = _uiState.value.copy(
            dialogToShow = SearchDialogs.AssociationDialog(
                placeDetails = searchResult.place,
                associations = searchResult.associations,
            )
        )
    }

    /**
     * Restarts the staleness clock in the same way as a place click.
     */
    internal fun onBannerClicked(bannerData: BannerData) {
        lastSearchTime = System.currentTimeMillis()

        // Nothing happens without a cta and a url. The analytics event is optional, and navigation
        // happens whether or not it is logged.
        bannerData.cta?.let { cta ->
            cta.url?.let { url ->
                cta.analyticsEvent?.let { analyticEvent ->
                    analytics.analyticsManager.logCustomScreenNameEvent(
                        analyticEvent, analytics.screenName,
                        AnalyticEntity(
                            Analytic.Property.BANNER_TYPE,
                            bannerData.typeName()
                        )
                    )
                }
                setUiState(
                    uiState.copy(
                        userDrivenNavigation = SearchUserNavigation.OpenUrl(url)
                    )
                )
            }
        }
    }

    /**
     * Only this mode reloads on resume. It does so when more than 15 minutes (900000 ms) have
     * passed since lastSearchTime, and it scrolls to the top with no wait.
     */
    fun onResume() {
        if (args.isSistaMinuten) {
            val currentTime = System.currentTimeMillis()
            val searchResultExpirationDelta = TimeUnit.MINUTES.toMillis(15)
            val shouldReload = currentTime > (lastSearchTime + searchResultExpirationDelta)
            if (shouldReload) {
                setUiState(
                    uiState.copy(
                        userDrivenNavigation = SearchUserNavigation.ScrollToTop,
                        loadingState = LoadingState.INITIAL_LOADING,
                    )
                )
                restartSearch {
                    val newState = fetchResults(searchContext = null, timeout = 0, refresh = true)
                    setUiState(newState)
                }
            }
        }
    }

    /**
     * The term is cleared in both uiState and _params so the two copies agree, and the new search
     * is logged as FREE_SEARCH.
     */
    internal fun resetSearchTerm() {
        val inputUiState = uiState
        val newParams = uiState.searchParams.copy(searchTerm = "")
        setUiState(
            inputUiState.copy(
                searchParams = newParams,
                userDrivenNavigation = SearchUserNavigation.ScrollToTop,
                loadingState = LoadingState.INITIAL_LOADING,
            )
        )
        _params.value = _params.value.copy(searchTerm = "")
        restartSearch {
            val newState = fetchResults(
                searchContext = SearchContext.FREE_SEARCH,
                refresh = true
            )
            setUiState(newState)
        }
    }

    /**
     * Clears the pending navigation so that it is not performed again when the state is next read.
     */
    fun onUserNavigationHandled() {
        setUiState(
            uiState.copy(
                userDrivenNavigation = null,
            )
        )
    }
}
