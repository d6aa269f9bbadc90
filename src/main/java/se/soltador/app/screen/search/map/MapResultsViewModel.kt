/*
 * Drives the map view of search results: it runs a search from the current filters, session
 * location and optional map bounds, turns the places into sized result cards and map markers, and
 * tracks which marker is selected. onViewReady starts collecting filter state, and each emission
 * calls makeSearchResultsRequest, which cancels any running search and clears results, markers and
 * selection before the new response arrives. listables and markers share indices, so a marker
 * index from onMarkerSelected also picks the matching card. The screen learns of every change
 * through one-shot LiveEvents, while searchAreaFlow holds the search-area state. Top-of-search bid
 * clicks and impressions are sent to the repository on the IO dispatcher.
 */
package se.soltador.app.screen.search.map

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.MyLocationType
import se.soltador.app.common.model.PlacePackageType
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.common.model.getDateAndTimeOfDayFilter
import se.soltador.app.common.model.toLatLng
import se.soltador.app.extensions.setListValue
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.repository.search.SearchResultsRepository
import se.soltador.app.retrofit.api.search.results.SearchResultsCall
import se.soltador.app.retrofit.api.search.results.TopOfSearchClicks
import se.soltador.app.retrofit.api.search.results.TopOfSearchImpressions
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.common.adapter.toBigResultCommonListable
import se.soltador.app.screen.common.helper.LocationDataHelper
import se.soltador.app.screen.common.viewmodel.BaseViewModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsStartingPointModel
import se.soltador.app.screen.search.common.SearchFiltersSessionDataHelper
import se.soltador.app.screen.search.filter.SearchResultFilterState
import se.soltador.app.screen.search.map.adapter.MapResultHeight
import se.soltador.app.screen.search.map.adapter.MapResultsListable
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.rating.formatRating
import timber.log.Timber

class MapResultsViewModel(application: BokaApplication, val model: MapResultsModel) :
    BaseViewModel(application) {

    /**
     * Live events to observe
     */
    val stateEvent by lazy { LiveEvent<Any>() }
    val failureEvent by lazy { LiveEvent<Unit>() }
    val placeDetailsEvent by lazy { LiveEvent<PlaceDetailsModel>() }
    /**
     * Filled only by buildResultListables, which skips places without a location, so position N
     * here is also marker index N in updateMarkers.
     */
    val listables by lazy { mutableListOf<MapResultsListable>() }
    val markers by lazy { mutableListOf<MapMarker>() }
    val loadingEvent by lazy { LiveEvent<Boolean>() }
    /**
     * Bid ids whose impression was already posted; makeSearchResultsRequest clears it, so each bid
     * is reported at most once per search.
     */
    val trackedBidIds by lazy { mutableListOf<Int>() }
    val sessionEvent by lazy { LiveEvent<Boolean>() }
    val cameraEvent by lazy { LiveEvent<CameraPosition>() }
    val myLocationTypeEvent by lazy { LiveEvent<MyLocationType>() }
    val errorEvent by lazy { LiveEvent<Boolean>() }
    val emptyResultsEvent by lazy { LiveEvent<Boolean>() }
    val listablesEvent by lazy { LiveEvent<List<MapResultsListable>>() }
    val searchAreaEvent by lazy { LiveEvent<Any>() }
    val locationEvent by lazy { LiveEvent<Any>() }
    val markersEvent by lazy { LiveEvent<List<MapMarker>>() }
    val clearResultsEvent by lazy { LiveEvent<Unit>() }
    val resultsShownEvent by lazy { LiveEvent<Unit>() }
    val bidEvent by lazy { LiveEvent<Any>() }
    val selectedIndexEvent by lazy { LiveEvent<Int>() }
    val selectedMarkerEvent by lazy { LiveEvent<MapMarker>() }
    val previousMarkerEvent by lazy { LiveEvent<MapMarker>() }
    val analyticsEvent by lazy { LiveEvent<Any>() }
    var cameraPosition: CameraPosition? = null
    /**
     * LOADING while a search request is in flight, NONE once any response has come back.
     */
    val searchAreaState = MutableStateFlow(SearchAreaEnum.LOADING)
    val searchAreaFlow: StateFlow<SearchAreaEnum> = searchAreaState

    var myLocationType = MyLocationType.NOT_ACTIVE
    /**
     * Index of the marker selected last, so onMarkerSelected can send it through
     * previousMarkerEvent when another marker is chosen; -1 means none.
     */
    var previousMarkerIndex = -1
    var currentMarkerIndex = -1
    /**
     * Holds a selection made before mapReady is true; onMarkerSelected only records it and does
     * nothing else in that case.
     */
    var pendingMarkerIndex = -1
    lateinit var pendingResults: ArrayList<MapResultsListable>
    /**
     * Set after results load so the first marker selection that follows does not emit
     * selectedIndexEvent or switch off my-location.
     */
    var resultsJustLoaded = false
    var mapReady = false
    var searchActive = false
    var sessionInfo: MapSessionInfo? = null
    var locationListener: com.microsoft.clarity.L.a? = null
    var requestPending = false
    private var searchJob: Job? = null
    var filterState: SearchResultFilterState = SearchResultFilterState()
    val locationManager = DependencyProvider.appLocationManager()
    /**
     * When DependencyProvider holds no repository, the singleton object is stored there so later
     * readers share the same instance; the two helpers below follow the same pattern.
     */
    val searchResultsRepository = DependencyProvider.searchResultsRepository
        ?: SearchResultsRepository.also {
            DependencyProvider.searchResultsRepository = it
        }
    val searchFiltersSessionDataHelper = DependencyProvider.searchFiltersSessionDataHelper
        ?: SearchFiltersSessionDataHelper.also {
            DependencyProvider.searchFiltersSessionDataHelper = it
        }

    val locationDataHelper = DependencyProvider.locationDataHelper
        ?: LocationDataHelper.also { DependencyProvider.locationDataHelper = it }

    /**
     * Detaches the listener from the helper's location data so the observer does not outlive this
     * ViewModel.
     */
    override fun onCleared() {
        locationListener?.let {
            locationDataHelper.locationData.removeObserver(it)
        }
        locationListener = null
    }

    /**
     * Rebuilds markers from listables; with no listables it returns early, leaving the old markers
     * untouched.
     */
    fun updateMarkers() {
        if (listables.isEmpty()) return
        markers.clear()

        // Only places with a location get a marker; because listables already hold only such
        // places, the index passed to each MapMarker matches the card position.
        val resultsWithLocations = listables.filter { it.bigResult.placePreview().location != null }
        val newMarkers = ArrayList<MapMarker>()
        resultsWithLocations.mapIndexed { index, listable ->
            val result = listable.bigResult
            val rawPlace = result.placePreview()
            val loc = rawPlace.location ?: return@mapIndexed
            newMarkers.add(
                MapMarker(
                    index,
                    loc.toLatLng(),
                    rawPlace.ratingSummary?.score?.let { formatRating(it) },
                    rawPlace.topSearch?.bidId != null
                )
            )
        }
        markers.addAll(newMarkers)
        // Emits the same mutable list instance that later clears and refills change.
        markersEvent.value = markers
    }

    /**
     * Reports the click with its list position, the query and whether the place has a top-search
     * entry, then opens place details with the current time filter and card-payment flag.
     */
    fun onResultClicked(item: MapResultsListable, pos: Int) {
        Timber.d(item.toString())
        val rawPlace = item.bigResult.placePreview()
        val formattedScore = rawPlace.ratingSummary?.score?.let { formatRating(it) }
        val ratingScoreEntity = AnalyticsUtils.getRatingScoreEntity(formattedScore)
        val ratingCountEntity = AnalyticsUtils.getRatingCountEntity(rawPlace.ratingSummary?.ratingCount)
        analytics.analyticsManager.trackEvent(
            Analytic.Event.COMPANY_CLICKED,
            Analytic.Screen.SEARCH_RESULTS_MAP,
            *AnalyticsUtils.getCompanyInfoEntities(CompanyInfoAnalytics(rawPlace.id, rawPlace.name, rawPlace.placeSource)),
            ratingScoreEntity,
            ratingCountEntity,
            AnalyticEntity(Analytic.Property.POSITION, pos),
            AnalyticEntity(Analytic.Property.QUERY, model.query),
            AnalyticEntity(
                Analytic.Property.HAS_RAKETEN,
                if (rawPlace.topSearch != null) Analytic.Value.TRUE else Analytic.Value.FALSE
            )
        )

        placeDetailsEvent.value = PlaceDetailsModel(
            monetizeStartingPoint = BookingMonetizeStartingPoint.SearchResult(query = model.query),
            placeDetailsStartingPointModel = PlaceDetailsStartingPointModel
                .PlacePreviewPlaceDetailsModel
                .ResultsPlacePreviewPlaceDetailsModel
                .MapResultsPlacePreviewPlaceDetailsModel(
                    placePreview = rawPlace,
                    query = model.query,
                    filter = filterState.timeFilter,
                    needsInsurance = filterState.paymentByCard.isSelected
                ),
            false
        )
        // A click on a top-search result is also reported by bid id, on the IO dispatcher so it
        // does not block the main thread.
        rawPlace.topSearch?.bidId?.also {
            viewModelScope.launch(Dispatchers.IO) {
                searchResultsRepository.getTopOfSearchClicks(
                    scope = this,
                    model = TopOfSearchClicks.Request(bidId = it)
                )
            }
        }
    }

    /**
     * Null is also passed when a successful response carries no result list, so a missing body is
     * handled like a server error.
     */
    fun onServerError(res: NetworkResult.Error.ServerError?) {
        Timber.d(res.toString())
        failureEvent.value = Unit
        errorEvent.value = true
        analytics.trackError(res)
    }

    /**
     * Writes only when the error flag is true, so observers get no extra false emission.
     */
    fun clearError() {
        if (errorEvent.value == true) {
            errorEvent.value = false
        }
    }

    /**
     * Null bounds search around the session location; given bounds limit the search to that map
     * area, southwest corner as bounds and northeast as boundsTo.
     */
    fun makeSearchResultsRequest(bounds: LatLngBounds?) {

        // Cancelling the previous job keeps an older, slower response from overwriting the newer
        // search's results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.Main) {
            if (emptyResultsEvent.value == true) {
                emptyResultsEvent.value = false
            }
            clearError()
            // All visible state is reset before the request so the screen shows empty, loading
            // content while the search runs.
            searchAreaState.value = SearchAreaEnum.LOADING
            listables.clear()
            listablesEvent.setListValue(listables)
            markers.clear()
            clearResultsEvent.value = Unit
            previousMarkerIndex = -1
            currentMarkerIndex = -1
            Timber.d(bounds.toString())
            val sessionLocation = locationManager.sessionLocation
            // query params
            val locationIdOrNull = if (bounds != null || sessionLocation is AppSessionLocation.CurrentAppSessionLocation) {
                null
            } else when (sessionLocation) {
                is AppSessionLocation.UserDefinedAppSessionLocation -> sessionLocation.location.id
                is AppSessionLocation.DefaultAppSessionLocation -> sessionLocation.locationId
                is AppSessionLocation.CurrentAppSessionLocation -> null
            }
            // Coordinates are always sent: the manager's current location for user-defined or
            // default sessions, or the session's own location when it is the current-location
            // type.
            val locationOrNull = when (sessionLocation) {
                is AppSessionLocation.UserDefinedAppSessionLocation,
                is AppSessionLocation.DefaultAppSessionLocation -> locationManager.currentLocation()
                is AppSessionLocation.CurrentAppSessionLocation -> sessionLocation.location
            }

            // Cleared so bids seen in this search are reported again.
            trackedBidIds.clear()

            val (date, time) = filterState.timeFilter.getDateAndTimeOfDayFilter()

            val response = searchResultsRepository.getSearchResults(
                scope = viewModelScope,
                model = SearchResultsCall.Request(
                    query = model.query,
                    location = locationOrNull,
                    locationId = locationIdOrNull,
                    limit = 30,
                    sortOrdering = filterState.sort.selected,
                    paymentByCard = filterState.paymentByCard.isSelected,
                    campaign = filterState.campaign.isSelected,
                    freeParking = filterState.freeParking.isSelected,
                    languages = filterState.languages.isSelected,
                    pets = filterState.pets.isSelected,
                    recommendations = filterState.recommendations.isSelected,
                    bounds = bounds?.southwest?.let { AppLocation(it.latitude, it.longitude) },
                    boundsTo = bounds?.northeast?.let { AppLocation(it.latitude, it.longitude) },
                    filterDate = date,
                    filterTime = time
                )
            )

            // Set back to NONE for every response type, including errors, before the result is
            // handled.
            searchAreaState.value = SearchAreaEnum.NONE
            cameraPosition = null

            when (response) {
                is NetworkResult.Success -> {
                    // A null list is treated as a server error, while an empty list only sets the
                    // empty-results and failure events.
                    val results = response.data?.searchResults
                    if (results == null) {
                        onServerError(null)
                    } else if (results.isEmpty()) {
                        failureEvent.value = Unit
                        emptyResultsEvent.value = true
                    } else {
                        // resultsJustLoaded is set before markers are built so a selection made
                        // next is treated as automatic.
                        resultsJustLoaded = true
                        buildResultListables(results)
                        updateMarkers()
                        listablesEvent.setListValue(listables)
                        if (markers.isNotEmpty()) {
                            resultsShownEvent.value = Unit
                        }
                    }
                }
                is NetworkResult.Error.ServerError -> {
                    onServerError(response)
                }
                is NetworkResult.Error.NetworkError -> Unit
            }
        }
    }

    /**
     * Two passes: first every place with a location becomes a SMALL card, then each card is
     * replaced with one whose height fits its content.
     */
    private fun buildResultListables(results: List<PlacePreview>) {
        val currentLocation = locationManager.currentLocation()
        results.forEach { item ->
            if (item.location != null) {
                listables.add(
                    MapResultsListable(
                        item.toBigResultCommonListable(context, currentLocation, false),
                        MapResultHeight.SMALL
                    )
                )
            }
        }

        listables.forEachIndexed { idx, item ->
            val result = item.bigResult
            val hasRakgranna = result.placePreview().topSearch?.bidId != null
            val linkedPlace = result.placePreview().placeSettings

            // By De Morgan, hasPayment is true when any of these holds: a bid id, Klarna, Qliro,
            // gift cards, or an available campaign.
            val hasPayment = !(
                !hasRakgranna &&
                    !linkedPlace.acceptsKlarna &&
                    !linkedPlace.acceptsQliro &&
                    !linkedPlace.acceptsGiftCards &&
                    !linkedPlace.isCampaignAvailable
                )

            val hasRecommendations = result.recommendations() != null

            // Card height follows the package type and what else the card has to show
            val height = when (linkedPlace.placePackageType) {
                // ESSENTIAL places ignore recommendations, so an ESSENTIAL place with Klarna gets
                // MEDIUM_BIG and one with none of the payment flags gets SMALL.
                PlacePackageType.ESSENTIAL -> {
                    when {
                        hasPayment -> {
                            MapResultHeight.MEDIUM_BIG
                        }
                        else -> MapResultHeight.SMALL
                    }
                }
                else -> {
                    // Other package types combine both flags: payment and recommendations give
                    // BIG, only payment MEDIUM_BIG, only recommendations MEDIUM, neither SMALL.
                    when {
                        hasPayment && hasRecommendations -> {
                            MapResultHeight.BIG
                        }
                        hasPayment && !hasRecommendations -> MapResultHeight.MEDIUM_BIG
                        !hasPayment && hasRecommendations -> MapResultHeight.MEDIUM
                        else -> {
                            MapResultHeight.SMALL
                        }
                    }
                }
            }
            // Replacing by index while iterating keeps list order and size, so marker indices stay
            // valid.
            listables[idx] = MapResultsListable(result, height)
        }
    }

    /**
     * Emits the new selection and the previous marker for deselection; for example, choosing 2 and
     * then 5 emits markers[2] first, then markers[5] as selected with markers[2] as previous, and
     * leaves previousMarkerIndex at 5.
     */
    fun onMarkerSelected(index: Int) {
        if (!mapReady) {
            pendingMarkerIndex = index
            return
        }
        if (markers.isEmpty()) return
        // Choosing the already selected marker again does nothing, so no events are repeated and
        // no impression is sent twice.
        if (currentMarkerIndex == index) return
        currentMarkerIndex = index
        if (currentMarkerIndex != -1) {
            selectedMarkerEvent.value = markers[currentMarkerIndex]
        }

        if (previousMarkerIndex != -1) {
            previousMarkerEvent.value = markers[previousMarkerIndex]
        }

        previousMarkerIndex = currentMarkerIndex

        // User selections (not the first one after a load) are sent as selectedIndexEvent and
        // switch my-location off if it is active.
        if (!resultsJustLoaded) {
            selectedIndexEvent.value = index
            if (myLocationType == MyLocationType.ACTIVE) {
                toggleMyLocation()
            }
        }
        resultsJustLoaded = false

        // An impression for a top-search bid is posted once per search, on the IO dispatcher, when
        // its marker is first selected.
        val hasRakgranna = listables.getOrNull(index)?.bigResult?.placePreview()?.topSearch?.bidId != null
        val bidId = listables.getOrNull(index)?.bigResult?.placePreview()?.topSearch?.bidId
        if (hasRakgranna) {
            if (bidId != null) {
                if (!trackedBidIds.contains(bidId)) {
                    trackedBidIds.add(bidId)
                    viewModelScope.launch(Dispatchers.IO) {
                        searchResultsRepository.postTopOfSearchImpressions(
                            scope = this,
                            model = TopOfSearchImpressions.Request(bidIds = listOf(bidId))
                        )
                    }
                }
            }
        }
    }

    /**
     * Flips between the two states and always emits the new one, even when the call comes from
     * onMarkerSelected.
     */
    fun toggleMyLocation() {
        val newState = when (myLocationType) {
            MyLocationType.NOT_ACTIVE -> MyLocationType.ACTIVE
            MyLocationType.ACTIVE -> MyLocationType.NOT_ACTIVE
        }
        myLocationType = newState
        myLocationTypeEvent.value = myLocationType
    }

    /**
     * Each new filter state from the session helper replaces filterState and starts a fresh search
     * within the last saved map bounds, if any.
     */
    fun onViewReady() {
        viewModelScope.launch {
            searchFiltersSessionDataHelper.filterStateFlow.collect {
                filterState = it
                makeSearchResultsRequest(sessionInfo?.latLngBounds)
            }
        }
    }

    /**
     * Created as the last property during construction; onResultClicked and onServerError use it
     * after the ViewModel is built, and its query always reads the current model.query.
     */
    val analytics = MapResultsAnalytics(
        baseAnalytics,
        object : MapResultsAnalyticsDataSource {
            override val query: String
                get() = model.query
        }
    )
}
