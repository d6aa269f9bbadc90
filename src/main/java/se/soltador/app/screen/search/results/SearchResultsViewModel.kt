/*
 * Drives the search-results screen. It sends a search request built from the model's query, the
 * session location and the current filter state. Each response page becomes rows (banners, notice
 * rows, place rows), which are posted through LiveEvents for the view. onViewReady starts
 * collectFilterState, which clears the list and calls makeSearchRequest. That call stores the
 * response in networkResult; the listener's onResultReceived reads it and appends a page, and
 * nextToken carries paging forward. The results list is used from both the main thread and IO
 * coroutines, so it is guarded by listLock. A network error arms a connection listener that
 * repeats the request on reconnect, and a book click loads place details before starting the
 * booking flow.
 */
package se.soltador.app.screen.search.results

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.common.model.BookingFlowStartBookingInfo
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.common.model.SearchFilter
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.getDateAndTimeOfDayFilter
import se.soltador.app.extensions.updateList
import se.soltador.app.manager.amplitude.AmplitudeManager
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.manager.connection.ConnectionMonitorListener
import se.soltador.app.manager.connection.ConnectionMonitorManager
import se.soltador.app.manager.firebase.FirebaseRemoteConfigManager
import se.soltador.app.manager.firebase.shouldShowNPS
import se.soltador.app.manager.location.AppLocationManager
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.prod.R
import se.soltador.app.repository.appsession.AppSessionRepository
import se.soltador.app.repository.places.PlacesRepository
import se.soltador.app.repository.search.SearchResultsRepository
import se.soltador.app.retrofit.api.places.PlaceDetailsCall
import se.soltador.app.retrofit.api.search.results.SearchResultsCall
import se.soltador.app.retrofit.api.search.results.TopOfSearchClicks
import se.soltador.app.retrofit.api.search.results.TopOfSearchImpressions
import se.soltador.app.retrofit.helper.LoadingRequestHelper
import se.soltador.app.retrofit.helper.LoadingRequestListener
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.common.adapter.toBigResultCommonListable
import se.soltador.app.screen.common.viewmodel.BaseViewModel
import se.soltador.app.screen.common.viewmodel.ValidClickInterval
import se.soltador.app.screen.place.placedetails.PlaceDetailsModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsStartFrom
import se.soltador.app.screen.place.placedetails.PlaceDetailsStartingPointModel
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordModel
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordStartFrom
import se.soltador.app.screen.search.common.QueryDataHelper
import se.soltador.app.screen.search.common.SearchFiltersSessionDataHelper
import se.soltador.app.screen.search.filter.SearchResultFilterState
import se.soltador.app.screen.search.results.adapter.SearchResultsListable
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.components.rating.formatRating

/**
 * Holds screen state for one search. model supplies the query, the start screen used for back
 * navigation and place-details routing, and the initial bundle, gift-card and wellness-card
 * filters.
 */
class SearchResultsViewModel(application: BokaApplication, private val model: SearchResultsModel) :
    BaseViewModel(application) {

    // <editor-fold desc="Managers/Repositories">
    private val locationManager: AppLocationManager = DependencyProvider.appLocationManager
    /**
     * Each lookup of this kind falls back to the singleton object and writes it back into
     * DependencyProvider, so later lookups get that same instance.
     */
    private val searchResultsRepository: SearchResultsRepository =
        DependencyProvider.searchResultsRepository
            ?: SearchResultsRepository.also { DependencyProvider.searchResultsRepository = it }
    private val connectionMonitor: ConnectionMonitorManager = DependencyProvider.connectionMonitorManager
    internal val appSessionRepository: AppSessionRepository = DependencyProvider.appSessionRepository
    /**
     * Internal, like appSessionRepository, so the collectFilterState extension can read the shared
     * filter flow and the default time filter.
     */
    internal val filtersSessionDataHelper: SearchFiltersSessionDataHelper =
        DependencyProvider.filtersSessionDataHelper
            ?: SearchFiltersSessionDataHelper.also { DependencyProvider.filtersSessionDataHelper = it }
    private val queryDataHelper: QueryDataHelper =
        DependencyProvider.queryDataHelper
            ?: QueryDataHelper.also { DependencyProvider.queryDataHelper = it }
    private val preferenceManager: PreferenceManager = DependencyProvider.preferenceManager
    private val remoteConfigManager: FirebaseRemoteConfigManager = DependencyProvider.firebaseRemoteConfigManager
    private val amplitudeManager: AmplitudeManager = DependencyProvider.amplitudeManager
    private val placesRepository: PlacesRepository =
        DependencyProvider.placesRepository
            ?: PlacesRepository.also { DependencyProvider.placesRepository = it }
    private val bookingFlowManager: BookingFlowManager = DependencyProvider.bookingFlowManager
    private val userSessionRepository: UserSessionRepository = DependencyProvider.userSessionRepository
    // </editor-fold>

    // <editor-fold desc="Events">
    private val navigateBackEvent: LiveEvent<Unit> by lazy {
        LiveEvent()
    }

    private val autocompleteKeywordEvent: LiveEvent<AutocompleteKeywordModel?> by lazy {
        LiveEvent()
    }

    private val placeDetailsEvent: LiveEvent<PlaceDetailsModel?> by lazy {
        LiveEvent()
    }

    private val openEmailEvent: LiveEvent<String> by lazy {
        LiveEvent()
    }

    private val openPhoneNumberEvent: LiveEvent<Unit> by lazy {
        LiveEvent()
    }

    private val awaitServiceConfirmationEvent: LiveEvent<ConfirmSelectedServicesModel?> by lazy {
        LiveEvent()
    }

    /**
     * Internal so collectFilterState can clear the displayed list. Every post goes through
     * updateList, either with results from notifyResultsChanged or with an empty list on errors
     * and filter changes.
     */
    internal val searchResultsEvent: LiveEvent<List<SearchResultsListable>> by lazy {
        LiveEvent()
    }

    private val loadingEvent: LiveEvent<Boolean> by lazy {
        LiveEvent()
    }

    /**
     * Set to true only by handleServerError. makeSearchRequest reads it so that the request after
     * a server error may show the loader even when rows are already shown.
     */
    private val pagingEvent: LiveEvent<Boolean> by lazy {
        LiveEvent()
    }
    /**
     * Hidden when a load starts. Set true after every success and server error, and after a
     * network error only when no rows exist yet.
     */
    private val contentVisibleEvent: LiveEvent<Boolean> by lazy {
        LiveEvent()
    }
    /**
     * Set true only when an empty page leaves no rows. Load start, every non-empty page and every
     * server error set it back to false.
     */
    private val emptyStateEvent: LiveEvent<Boolean> by lazy {
        LiveEvent()
    }

    private val filterCountEvent: LiveEvent<String?> by lazy {
        LiveEvent()
    }
    /**
     * Carries null while the time filter is at its default and a non-null marker otherwise. It is
     * written only by collectFilterState, together with timeLabelEvent and sortLabelEvent.
     */
    internal val timeFilterEvent: LiveEvent<String?> by lazy {
        LiveEvent()
    }
    internal val timeLabelEvent: LiveEvent<String?> by lazy {
        LiveEvent()
    }
    internal val sortLabelEvent: LiveEvent<String?> by lazy {
        LiveEvent()
    }

    /**
     * After each result this carries whether any listed place has a location, as computed by
     * containsPlaceWithLocation. handleServerError posts false.
     */
    private val networkErrorEvent: LiveEvent<Boolean> by lazy {
        LiveEvent()
    }

    private val filtersChangedEvent: LiveEvent<Boolean> by lazy {
        LiveEvent()
    }

    // </editor-fold>

    private val loadingRequestHelper: LoadingRequestHelper? by lazy {
        // Built on first access and then cached, so it keeps whatever loadingRequestListener holds
        // at that moment. init assigns the listener before any request can read this, and the
        // helper is given this view model and that listener.
        loadingRequestListener?.let { LoadingRequestHelper(this, it) }
    }
    private var loadingRequestListener: LoadingRequestListener? = null
    private var networkListener: ConnectionMonitorListener? = null
    /**
     * Captured at construction and refreshed by collectFilterState before each new search. It is
     * sent as the request location and passed to toBigResultCommonListable for every place row.
     */
    internal var currentLocation: AppLocation? = resolveLocation()

    /**
     * Written by the coroutine in makeSearchRequest and read by onResultReceived. Being lateinit,
     * reading it before the first assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var networkResult: NetworkResult<SearchResultsCall.Response>
    /**
     * Page token: null asks for the first page. It is set from each non-empty response and cleared
     * on an empty page and whenever filters change.
     */
    internal var nextToken: String? = null

    /**
     * Armed on a network error and cleared by networkListener.onConnected before it retries, so
     * each armed error leads to one retry.
     */
    private var retryOnReconnect = false
    /**
     * Captured at the start of each request, so logResultsLoaded fires only for a request that
     * began with an empty list, that is the first page.
     */
    private var resultsWereEmpty = false
    private var bookJob: Job? = null
    private var searchRequestJob: Job? = null
    private var impressionsJob: Job? = null
    /**
     * Backing list for the screen. Every mutation happens inside synchronized(listLock), and the
     * IO scans work on copies taken under the same lock.
     */
    internal val results: MutableList<SearchResultsListable> = mutableListOf()
    private var hasError = false
    /**
     * Stays false until collectFilterState handles its first emission, so that first emission
     * always starts a search even if it equals filterState.
     */
    internal var filtersApplied = false
    /**
     * Monitor shared with collectFilterState. It guards results, and updateFilterCount also takes
     * it.
     */
    internal val listLock = Any()
    /**
     * Filter values used to build every request and the place-details model. collectFilterState
     * replaces it on each accepted emission.
     */
    internal var filterState = SearchResultFilterState()

    /**
     * Compose state that init switches to SERPNPS(true) when shouldShowNPS allows it.
     */
    val npsState = mutableStateOf(SERPNPS(false))

    /**
     * The data source hands analytics the session location on demand, so events use the location
     * current at the moment they are logged.
     */
    val analytics = SearchResultsAnalytics(
        analyticsManager, object : SearchResultsAnalyticsDataSource {
            override fun getSessionLocation(): AppSessionLocation = locationManager.getAppSessionLocation()
        }
    )

    /**
     * A current-location session uses the device location it carries. Default and user-defined
     * sessions use the manager's selected location instead.
     */
    internal fun resolveLocation(): AppLocation? {
        return when (val sessionLocation = locationManager.getAppSessionLocation()) {
            is AppSessionLocation.CurrentAppSessionLocation -> sessionLocation.location
            is AppSessionLocation.DefaultAppSessionLocation,
            is AppSessionLocation.UserDefinedAppSessionLocation -> locationManager.getSelectedLocation()
        }
    }

    init {
        // The listener reacts to each request's loading lifecycle. Its callbacks drive the
        // visibility events and, when a result arrives, the list.
        loadingRequestListener = object : LoadingRequestListener {
            override fun onLoadingStarted() {
                // Starting a load hides the empty state, the paging state and the content, and
                // shows the loader.
                emptyStateEvent.value = false
                pagingEvent.value = false
                loadingEvent.value = true
                contentVisibleEvent.value = false
            }

            override fun onResultReceived() {
                // Reads the response that makeSearchRequest stored. A success is appended as a
                // page, a server error shows the error state, and a network error waits for
                // reconnection.
                when (val result: NetworkResult<SearchResultsCall.Response> = networkResult) {
                    is NetworkResult.Success -> {
                        val response = result.data
                        val searchResults: List<PlacePreview>? = response?.searchResults
                        // A success without a body, or without a results list, is handled like a
                        // server error with no error detail for analytics.
                        if (response == null || searchResults == null) {
                            handleServerError()
                            return
                        }
                        // An empty page ends paging (nextToken becomes null). If no rows remain
                        // after the loading item is dropped, the empty state is shown.
                        if (searchResults.isEmpty()) {
                            hasError = false
                            nextToken = null
                            synchronized(listLock) {
                                results.remove(
                                    SearchResultsListable.LoadingSearchResultsListable
                                )
                                notifyResultsChanged()
                            }
                            if (results.isEmpty()) {
                                emptyStateEvent.value = true
                            }
                            // The scan runs on IO over a copy taken under the lock, so later edits
                            // to results cannot disturb it. The Boolean is posted back on
                            // viewModelScope's main dispatcher.
                            viewModelScope.launch {
                                val containsLocation = withContext(Dispatchers.IO) {
                                    containsPlaceWithLocation(synchronized(listLock) { results.toMutableList() })
                                }
                                networkErrorEvent.value = containsLocation
                            }
                            loadingEvent.value = false
                            pagingEvent.value = false
                            updateFilterCount(clearFilters = false)
                            contentVisibleEvent.value = true
                            // Count 0 is logged only when this request started with an empty list.
                            logResultsLoaded(0)
                        } else {
                            hasError = false
                            loadingEvent.value = false
                            emptyStateEvent.value = false
                            pagingEvent.value = false

                            nextToken = response.nextToken

                            val injectionNoticeUrl = response.injectionNoticeUrl
                            val searchNoticeUrl = response.searchNoticeUrl
                            val totalResultsCount = response.totalCount
                            synchronized(listLock) {
                                var addedBanners = false
                                // An empty list means the collector has just cleared it. This is
                                // then the first page, which gets the top rows and the middle
                                // banner.
                                val firstLoad = results.isEmpty()

                                // Remove loading item
                                if (results.isNotEmpty()) {
                                    // On later pages the last row is taken to be the loading item
                                    // and removed before new places are appended.
                                    results.remove(results.last())
                                }

                                if (firstLoad) {
                                    addedBanners = true

                                    // Only add top banner for first load, when list is empty
                                    amplitudeManager.getConfig().topBanner?.let {
                                        // The top banner comes from the remote config and is added
                                        // only when the config provides one.
                                        results.add(
                                            SearchResultsListable.BannerSearchResultsListable
                                                .BannerSearchResultsTopListable(it)
                                        )
                                    }

                                    if (injectionNoticeUrl != null) {
                                        val isDropIn = appSessionRepository.isDropIn()
                                        val loginCount = preferenceManager.getLoginCount()
                                        val appInstallDateInMillis = preferenceManager.getAppInstallDate()

                                        // The fillers notice needs an injection URL, a session
                                        // that is not drop-in, fewer than three logins (0, 1 or
                                        // 2), and at least one whole month since install.
                                        if (!isDropIn && loginCount < 3) {
                                            val localDate =
                                                LocalDateTime.ofInstant(
                                                    Instant.ofEpochMilli(
                                                        appInstallDateInMillis
                                                    ),
                                                    ZoneOffset.UTC
                                                )

                                            // Install time is read as UTC and compared with the
                                            // current date-time in whole calendar months. A gap
                                            // just short of one month gives 0 and adds no row.
                                            val monthsPassedSinceOnboarding = ChronoUnit.MONTHS
                                                .between(localDate, DateTimeUtils.currentDateTime())

                                            if (monthsPassedSinceOnboarding >= 1) {
                                                results.add(
                                                    SearchResultsListable.TopSectionSearchResultsListable
                                                        .FillersTopSectionSearchResultsListable(
                                                            injectionNoticeUrl
                                                        )
                                                )
                                            }
                                        }
                                    }

                                    // The ranking notice shows the server's total count, not the
                                    // number of rows on this page.
                                    if (searchNoticeUrl != null) {
                                        results.add(
                                            SearchResultsListable.TopSectionSearchResultsListable
                                                .RankingSearchResultsListable(
                                                    searchNoticeUrl, totalResultsCount
                                                )
                                        )
                                    }
                                }

                                // -1 means no position has been recorded yet. It is filled either
                                // at the fifth place or after the loop.
                                var middlePosition = -1

                                searchResults.forEachIndexed { index, placePreview ->
                                    if (firstLoad && index == 4) {
                                        // Recorded just before the place at index 4 is added, so
                                        // the banner lands after four places. Example: with a top
                                        // banner and a ranking row, size is 2 + 4 = 6, and the
                                        // banner goes to index 6, ahead of the fifth place.
                                        middlePosition = results.size
                                    }
                                    // Scans the whole list on every iteration. Only the first
                                    // place added on the first page gets isFirstThumbnail, because
                                    // later places find that one already present.
                                    val hasPlace =
                                        results.find {
                                            it is SearchResultsListable.PlaceSearchResultsListable
                                        } != null

                                    val isFirstPlaceThumbnail = firstLoad && !hasPlace
                                    // Each preview is converted using the current location and the
                                    // listing config. openingTodayBookableTime is always null
                                    // here.
                                    val listable = SearchResultsListable.PlaceSearchResultsListable(
                                        bigResultCommonListable = placePreview
                                            .toBigResultCommonListable(
                                                resources, currentLocation,
                                                amplitudeManager.getConfig().listingConfig
                                            ),
                                        isFirstThumbnail = isFirstPlaceThumbnail,
                                        openingTodayBookableTime = null
                                    )

                                    results.add(listable)
                                }

                                // Middle banner goes after the fifth place, or at the end of a shorter list
                                if (firstLoad) {
                                    addedBanners = true

                                    // With fewer than five places no position was recorded, so the
                                    // banner goes to the end of the list.
                                    if (middlePosition == -1) {
                                        middlePosition = results.size
                                    }
                                    amplitudeManager.getConfig().middleBanner?.let {
                                        // Clamps the insert index to the list size. Because
                                        // middlePosition is never above results.size, both
                                        // branches give a valid index.
                                        val position = if (results.size > middlePosition) {
                                            middlePosition
                                        } else {
                                            results.size
                                        }
                                        results.add(
                                            position,
                                            SearchResultsListable.BannerSearchResultsListable
                                                .BannerSearchResultsMiddleListable(it)
                                        )
                                    }
                                }

                                // Update notifications count if top position was inserted
                                if (addedBanners) {
                                    // Runs only on the first page, while listLock is held.
                                    // updateFilterCount takes listLock again, which works because
                                    // JVM monitors are reentrant.
                                    updateFilterCount(clearFilters = false)
                                }
                                // Posted while the lock is still held, so the view receives the
                                // page as a whole.
                                notifyResultsChanged()
                            }
                            viewModelScope.launch {
                                val containsLocation = withContext(Dispatchers.IO) {
                                    containsPlaceWithLocation(synchronized(listLock) { results.toMutableList() })
                                }
                                networkErrorEvent.value = containsLocation
                            }
                            contentVisibleEvent.value = true

                            logResultsLoaded(response.totalCount)


                            // Impressions are reported on IO for this page's places that carry a
                            // top-search bid id, and only when at least one such id exists.
                            viewModelScope.launch(Dispatchers.IO) {
                                val bidIds = searchResults.mapNotNull { it.topSearch?.bidId }
                                if (bidIds.isNotEmpty()) {
                                    searchResultsRepository.postTopOfSearchImpressions(
                                        this,
                                        TopOfSearchImpressions.Request(bidIds)
                                    )
                                }
                            }
                        }
                    }

                    is NetworkResult.Error.ServerError -> {
                        // Passes the error on so analytics can log its detail.
                        handleServerError(result)
                    }

                    is NetworkResult.Error.NetworkError -> {
                        // Keeps the loader and content visible only when nothing is shown yet, and
                        // leaves existing rows untouched. It then registers networkListener so
                        // onConnected can retry.
                        hasError = true
                        if (results.isEmpty()) {
                            loadingEvent.value = true
                            contentVisibleEvent.value = true
                        }
                        networkListener?.let { connectionMonitor.addListener(it) }
                        retryOnReconnect = true
                    }
                }
            }
        }

        // Registered only after a network error and removed in onCleared. onConnected clears the
        // flag before retrying, so another connect event does not repeat the request.
        networkListener = object : ConnectionMonitorListener() {
            override fun onConnected() {
                if (retryOnReconnect) {
                    retryOnReconnect = false
                    makeSearchRequest()
                }
            }
        }

        // Clears the shared place previews held by SearchFiltersSessionDataHelper.
        SearchFiltersSessionDataHelper.mutablePlacePreviews.value = emptyList()

        // The time filter starts from the session default, not from the model.
        val timeFilter = SearchFiltersSessionDataHelper.appSessionRepository.getDefaultTimeFilter()

        // A bundle filter from the model is kept only when the remote config enables bundle
        // filtering. Otherwise, or when the model has none, a default instance is used.
        val bundleFilter = (model.filters[SearchFilter.SearchOptionFilter.BundleSearchOptionFilter::class.java]
                as? SearchFilter.SearchOptionFilter.BundleSearchOptionFilter)
            ?.takeIf { SearchFiltersSessionDataHelper.amplitudeManager.getConfig().isBundleFilterEnabled }
            ?: SearchFilter.SearchOptionFilter.BundleSearchOptionFilter()

        // Gift-card and wellness-card filters come from the model when present, otherwise from
        // defaults.
        val giftCardFilter = model.filters[SearchFilter.SearchOptionFilter.GiftCardSearchOptionFilter::class.java]
                as? SearchFilter.SearchOptionFilter.GiftCardSearchOptionFilter
            ?: SearchFilter.SearchOptionFilter.GiftCardSearchOptionFilter()

        val wellnessCardFilter = model.filters[SearchFilter.SearchOptionFilter.WellnessCardSearchOptionFilter::class.java]
                as? SearchFilter.SearchOptionFilter.WellnessCardSearchOptionFilter
            ?: SearchFilter.SearchOptionFilter.WellnessCardSearchOptionFilter()

        // Sort, online-payment, certified and discount filters keep the SearchResultFilterState
        // defaults. The resulting state is published to the shared helper's mutableFilterState.
        val filtersStateFromModel = SearchResultFilterState(
            timeFilter = timeFilter,
            bundleFilter = bundleFilter,
            giftCardFilter = giftCardFilter,
            wellnessCardFilter = wellnessCardFilter,
        )
        SearchFiltersSessionDataHelper.mutableFilterState.value = filtersStateFromModel

        // Stores the shown time as UTC epoch millis through preferenceManager before raising
        // npsState. It is called once from init, so each view model raises it at most once on
        // creation.
        fun showNpsIfNecessary() {
            if (shouldShowNPS(
                    remoteConfigManager,
                    preferenceManager
                )
            ) {
                preferenceManager.setNpsShownTime(
                    DateTimeUtils.currentDateTime().toInstant(ZoneOffset.UTC).toEpochMilli()
                )
                npsState.value = SERPNPS(true)
            }
        }

        showNpsIfNecessary()
    }

    /**
     * Releases the loading helper and unregisters networkListener, so a later reconnect cannot
     * start a request for a cleared view model.
     */
    override fun onCleared() {
        loadingRequestHelper?.release()
        loadingRequestListener = null
        networkListener?.let { connectionMonitor.removeListener(it) }
        networkListener = null
    }

    /**
     * Each call launches another collector in viewModelScope, which runs until that scope is
     * cancelled. The first emission it receives starts a search.
     */
    fun onViewReady() {
        viewModelScope.launch {
            collectFilterState()
        }
    }

    /**
     * Returns the backing list, not a copy, so it reflects later page loads.
     */
    fun getResults(): MutableList<SearchResultsListable> = results

    /**
     * Joins the query, or the all-services string when the query is empty, with a location part.
     * For example, query 'Massage' and a user-defined location labelled 'Uptown' give 'Massage
     * Uptown'. A current-location session uses the in and near strings instead.
     */
    fun getLocationLabel(): String {
        val namePart = when (val locationInfo = locationManager.getAppSessionLocation()) {
            is AppSessionLocation.CurrentAppSessionLocation -> {
                resources.getString(R.string.in_label) +
                        " " + resources.getString(R.string.near)
            }

            is AppSessionLocation.UserDefinedAppSessionLocation -> {
                locationInfo.location.label
            }

            is AppSessionLocation.DefaultAppSessionLocation -> {
                locationInfo.label
            }
        }

        // preposition collects the query part; the return appends the location part after a space.
        var preposition = ""

        val service = model.query
        if (service.isNotEmpty()) {
            preposition += service
        } else {
            preposition += resources.getString(R.string.all_services)
        }

        return "$preposition $namePart"
    }

    fun getPagingEvent(): LiveEvent<Boolean> = pagingEvent

    fun getSearchResultsEvent(): LiveEvent<List<SearchResultsListable>> = searchResultsEvent

    fun getNetworkErrorEvent(): LiveEvent<Boolean> = networkErrorEvent

    private fun openAutocomplete(query: String?) {
        val newModel =
            AutocompleteKeywordModel(AutocompleteKeywordStartFrom.SEARCH_RESULTS, query)
        autocompleteKeywordEvent.value = newModel
    }

    /**
     * Autocomplete entry points return by reopening autocomplete with the current query. Every
     * other start screen simply navigates back.
     */
    fun navigateBack() {
        when (model.startFrom) {
            SearchResultsStartFrom.HOME,
            SearchResultsStartFrom.ALL_CATEGORIES,
            SearchResultsStartFrom.DEEPLINK,
            SearchResultsStartFrom.BUNDLE_PROMO,
            SearchResultsStartFrom.MY_BUNDLES,
            SearchResultsStartFrom.MY_GIFT_CARDS,
            SearchResultsStartFrom.MY_WELLNESS_CARDS -> {
                navigateBackEvent.value = Unit
            }

            SearchResultsStartFrom.AUTOCOMPLETE_KEYWORD,
            SearchResultsStartFrom.AUTOCOMPLETE_LOCATION -> {
                openAutocomplete(model.query)
            }
        }
    }

    fun onPlaceClick(item: SearchResultsListable.PlaceSearchResultsListable, position: Int) {
        // Clicks inside the short interval are dropped, so a quick double tap logs and navigates
        // only once.
        if (clickIntervalHelper.isInsideValidClickInterval(ValidClickInterval.SHORT)) return

        val companyInfoAnalytics = item.bigResultCommonListable.placePreview
            .let { CompanyInfoAnalytics(it.id, it.name, it.placeSource) }

        val ratingScore =
            item.bigResultCommonListable.placePreview.ratingSummary?.let {
                formatRating(it.score)
            }

        val ratingCount =
            item.bigResultCommonListable.placePreview.ratingSummary?.ratingCount

        val positionEntity = AnalyticEntity(Analytic.Property.POSITION, position)

        val searchCategoryEntity = analytics.getSearchCategoryEntity()

        val searchLocationIdEntity = AnalyticsUtils.getLocationIdEntity(analytics.queryProvider.getSessionLocation())
        val searchLocationNameEntity = AnalyticsUtils.getLocationNameEntity(analytics.queryProvider.getSessionLocation())

        // HAS_RAKETEN is true when the place carries a top-search bid id, the same id that is
        // reported as a click below.
        val raketenParticipantEntity = AnalyticEntity(
            property = Analytic.Property.HAS_RAKETEN,
            value = if (item.bigResultCommonListable.placePreview.topSearch?.bidId != null) {
                Analytic.Value.TRUE
            } else {
                Analytic.Value.FALSE
            }
        )

        // Logged before navigation, with the row position passed by the caller and the session
        // location read at click time.
        analytics.analyticsManager.logEvent(
            event = Analytic.Event.COMPANY_CLICKED,
            screen = Analytic.Screen.SEARCH_RESULTS,
            entities = *arrayOf(
                *AnalyticsUtils.getCompanyInfoEntities(companyInfoAnalytics),
                AnalyticsUtils.getRatingScoreEntity(ratingScore),
                AnalyticsUtils.getRatingCountEntity(ratingCount),
                positionEntity,
                searchCategoryEntity,
                searchLocationIdEntity,
                searchLocationNameEntity,
                raketenParticipantEntity
            )
        )

        val startingPoint = BookingMonetizeStartingPoint.SearchResult(
            searchCategory = model.query,
        )

        // Card-listing start screens keep their origin in place details. Every other start opens
        // place details as a search result.
        val placeDetailsStartFrom = when (model.startFrom) {
            SearchResultsStartFrom.MY_GIFT_CARDS -> PlaceDetailsStartFrom.MY_GIFT_CARDS
            SearchResultsStartFrom.MY_WELLNESS_CARDS -> PlaceDetailsStartFrom.MY_WELLNESS_CARDS
            else -> PlaceDetailsStartFrom.SEARCH_RESULTS
        }
        // The current query, time filter and bundle value are passed along with the place.
        val placePreviewModel = item.bigResultCommonListable.placePreview.let { placePreview ->
            PlaceDetailsStartingPointModel.PlacePreviewPlaceDetailsModel
                .ResultsPlacePreviewPlaceDetailsModel.SearchResultsPlacePreviewPlaceDetailsModel(
                    placeDetailsStartFrom = placeDetailsStartFrom,
                    placePreview = placePreview,
                    currentQuery = model.query,
                    timeOfDayFilterItem = filterState.timeFilter,
                    bundleFilterState = filterState.bundleFilter.currentValue
                )
        }
        placeDetailsEvent.value =
            PlaceDetailsModel(
                startingPoint = startingPoint,
                startingPointModel = placePreviewModel,
                lastVisited = false
            )

        // A click is reported on IO only for places with a top-search bid id, after navigation has
        // been posted.
        item.bigResultCommonListable.placePreview.topSearch?.bidId?.let { bidId ->
            viewModelScope.launch(Dispatchers.IO) {
                searchResultsRepository.getTopOfSearchClicks(
                    this,
                    TopOfSearchClicks.Request(bidId)
                )
            }
        }
    }

    /**
     * Shows the error state. It clears the displayed list but not results, and sets pagingEvent so
     * the next makeSearchRequest may show the loader. It then logs the error, passing null when
     * the body was missing.
     */
    private fun handleServerError(serverError: NetworkResult.Error.ServerError? = null) {
        hasError = true
        loadingEvent.value = false
        emptyStateEvent.value = false
        searchResultsEvent.updateList(listOf())
        networkErrorEvent.value = false
        pagingEvent.value = true
        contentVisibleEvent.value = true

        analytics.logServerOrTimeoutError(serverError)
    }

    internal fun makeSearchRequest() {
        // Recorded before the request so logResultsLoaded can tell whether this was the first
        // page.
        resultsWereEmpty = getResults().isEmpty()

        // True only after handleServerError, which lets a retry show the loader over existing
        // rows.
        val showLoading = pagingEvent.value == true

        // Cancels any request still in flight, so only the latest filters or page write
        // networkResult.
        searchRequestJob?.cancel()
        searchRequestJob =
            viewModelScope.launch(Dispatchers.Main) {
                // Loading is allowed on the first page or after a server error. Otherwise paging
                // requests run without the loader.
                loadingRequestHelper?.start(
                    isLoadingAllowed = getResults().isEmpty() || showLoading
                )

                val sessionLocation = locationManager.getAppSessionLocation()
                // A current-location session sends no id and relies on currentLocation.
                // User-defined and default locations send their id.
                val locationId = when (sessionLocation) {
                    is AppSessionLocation.CurrentAppSessionLocation -> {
                        null
                    }

                    is AppSessionLocation.UserDefinedAppSessionLocation -> {
                        sessionLocation.location.id
                    }

                    is AppSessionLocation.DefaultAppSessionLocation -> {
                        sessionLocation.id
                    }
                }
                // Splits the time filter into the date and time-of-day pair sent as bokaDate and
                // bokaTimeOfDay.
                val timeFilter = getDateAndTimeOfDayFilter(filterState.timeFilter)

                // Suspends until the repository returns. The result is stored before finish is
                // called, since onResultReceived reads networkResult.
                networkResult = searchResultsRepository.getSearchResults(
                    viewModelScope,
                    request = SearchResultsCall.Request(
                        query = model.query,
                        location = currentLocation,
                        locationId = locationId,
                        companySources = filterState.sortFilter.currentSort,
                        bundle = filterState.bundleFilter.currentValue,
                        giftCards = filterState.giftCardFilter.currentValue,
                        wellnessCards = filterState.wellnessCardFilter.currentValue,
                        onlinePayment = filterState.onlinePaymentFilter.currentValue,
                        certified = filterState.certifiedFilter.currentValue,
                        discount = filterState.discountsFilter.currentValue,
                        nextPageToken = nextToken,
                        bokaDate = timeFilter.first,
                        bokaTimeOfDay = timeFilter.second
                    )
                )


                // isSuccess is passed as true for every outcome. The kind of result is read from
                // networkResult in onResultReceived.
                loadingRequestHelper?.finish(isSuccess = true)
            }
    }

    /**
     * Marks the row whose services include the clicked service, loads place details, starts the
     * booking flow, and then clears the mark.
     */
    fun onBookClick(
        service: Service,
        searchResultsListable: SearchResultsListable.PlaceSearchResultsListable
    ) {
        // Finds the first place row whose availability list holds a Service with this id. Other
        // entry types in that list are ignored by filterIsInstance.
        val matchingListable = results.indexOfFirst { listable ->
            listable is SearchResultsListable.PlaceSearchResultsListable &&
                    listable.bigResultCommonListable.placePreview.serviceAvailabilityList
                        ?.filterIsInstance<Service>()
                        ?.any { it.id == service.id } == true
        }

        // No matching row means there is nothing to book, so no mark is set and no request is
        // made.
        if (matchingListable == -1) return

        // Only one booking attempt runs at a time. A newer click cancels the older one, and the
        // reset below clears the older mark.
        bookJob?.cancel()
        synchronized(listLock) {
            // Clears the service id on every place row so at most one row is marked. The matching
            // index then receives the clicked row carrying this service id.
            results.forEachIndexed { index, listable ->
                if (listable is SearchResultsListable.PlaceSearchResultsListable) {
                    results[index] = SearchResultsListable.PlaceSearchResultsListable
                        .withServiceId(listable, serviceId = null)
                }
            }
            results[matchingListable] = SearchResultsListable.PlaceSearchResultsListable
                .withServiceId(searchResultsListable, serviceId = service.id)
            notifyResultsChanged()
        }

        bookJob = viewModelScope.launch {
            // Booking needs full place details, so they are fetched first. Any result other than
            // success skips booking.
            val placeDetailsResult = placesRepository.getPlaceDetails(
                request = PlaceDetailsCall.Request(
                    searchResultsListable.bigResultCommonListable.placePreview.id
                )
            )

            if (placeDetailsResult is NetworkResult.Success) {
                val placeDetails = placeDetailsResult.data.placeDetails
                val serviceIdList = listOf(service.id)

                val bookingInfo = BookingFlowStartBookingInfo(
                    placeDetails = placeDetails,
                    selectedServiceIdList = serviceIdList,
                    timeFilterItem = null,
                    showUpdateReservationFlowWarning = false
                )

                val success = bookingFlowManager.startBooking(bookingInfo)
                // When startBooking succeeds, an unconfirmed last service leads to the
                // confirmation step, while a confirmed one posts openPhoneNumberEvent.
                if (success) {
                    val isLastConfirmed = bookingFlowManager.isServiceConfirmed(
                        timeItemServiceId = serviceIdList.last()
                    )
                    if (!isLastConfirmed) {
                        awaitServiceConfirmationEvent.value =
                            ConfirmSelectedServicesModel(
                                autoSelectNewService = false
                            )
                    } else {
                        openPhoneNumberEvent.value = Unit
                    }
                }
            }

            // Runs after either outcome and clears the mark at the index captured before the
            // request.
            synchronized(listLock) {
                results[matchingListable] = SearchResultsListable.PlaceSearchResultsListable
                    .withServiceId(searchResultsListable, serviceId = null)
                notifyResultsChanged()
            }
        }
    }

    private fun logResultsLoaded(resultCount: Int) {
        // Only the first page of a search is logged; later pages return here.
        if (!resultsWereEmpty) return
        val entities = arrayOf(
            AnalyticsUtils.getLocationIdEntity(analytics.queryProvider.getSessionLocation()),
            AnalyticsUtils.getLocationNameEntity(analytics.queryProvider.getSessionLocation()),
            analytics.getSearchCategoryEntity(),
            AnalyticEntity(
                Analytic.Property.NUMBER_OF_SEARCH_RESULTS,
                resultCount
            )
        )
        analytics.analyticsManager.logEvent(
            event = Analytic.Event.SEARCH_RESULTS_LOADED,
            screen = Analytic.Screen.SEARCH_RESULTS,
            entities = *entities
        )
    }

    internal fun updateFilterCount(clearFilters: Boolean) {
        synchronized(listLock) {
            // When clearFilters is true, filterCountEvent is left unchanged.
            if (!clearFilters) {
                // Counts the six option filters changed from their defaults; sort and time are not
                // counted. For example, gift card and discounts changed gives "2", while none
                // changed gives null and no count.
                var count = if (filterState.bundleFilter.isChangedFromDefault()) 1 else 0
                if (filterState.giftCardFilter.isChangedFromDefault()) count++
                if (filterState.wellnessCardFilter.isChangedFromDefault()) count++
                if (filterState.onlinePaymentFilter.isChangedFromDefault()) count++
                if (filterState.certifiedFilter.isChangedFromDefault()) count++
                if (filterState.discountsFilter.isChangedFromDefault()) count++

                filterCountEvent.value = count.takeIf { it > 0 }?.toString()
            }
        }
    }

    private companion object {

        /**
         * Runs on IO over a copy. It returns true at the first place row whose preview has a
         * location, and false for an empty list or one without such a place.
         */
        fun containsPlaceWithLocation(
            results: MutableList<SearchResultsListable>
        ): Boolean {
            for (result in results) {
                if (result is SearchResultsListable.PlaceSearchResultsListable) {
                    val bigCommonListable = result.bigResultCommonListable ?: continue
                    val common = bigCommonListable.placePreview ?: continue
                    if (common.location != null) {
                        return true
                    }
                }
            }
            return false
        }

    }

    /**
     * Pushes results through updateList. Every caller holds listLock while calling it.
     */
    private fun notifyResultsChanged() {
        searchResultsEvent.updateList(results)
    }

}
