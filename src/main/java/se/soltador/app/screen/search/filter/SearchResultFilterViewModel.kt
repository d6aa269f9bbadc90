/*
 * A view model that holds a working copy of the search-result filters and tracks which filter
 * panels are open. Eight filter flows and three panel flags are combined into one uiState
 * StateFlow. Opening a panel copies the shared session filters into the working flows. Selections
 * then edit only those flows, and applyFilters writes them back to the shared session state and
 * the session repository. Choosing the closest-to-me sort without a usable location registers a
 * forever observer on the location helper, which onCleared removes.
 */
package se.soltador.app.screen.search.filter

import androidx.lifecycle.viewModelScope

import com.hadilq.liveevent.LiveEvent
import androidx.lifecycle.Observer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.SearchFilter
import se.soltador.app.common.model.SortFilter
import se.soltador.app.extensions.combine
import se.soltador.app.manager.amplitude.AmplitudeManager
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.location.AppLocationManager
import se.soltador.app.repository.appsession.AppSessionRepository
import se.soltador.app.screen.common.helper.LocationDataHelper
import se.soltador.app.screen.common.viewmodel.BaseViewModel
import se.soltador.app.screen.location.LocationModel
import se.soltador.app.screen.location.LocationResult
import se.soltador.app.screen.location.LocationStartFrom
import se.soltador.app.screen.search.common.SearchFiltersSessionDataHelper
import se.soltador.app.utils.LocationUtils

class SearchResultFilterViewModel(application: BokaApplication) : BaseViewModel(application) {

    /**
     * Kept in a field because it is registered with observeForever, which is not tied to any
     * lifecycle; onCleared needs this reference to unregister it.
     */
    private var locationListener: Observer<LocationResult>? = null

    private val locationManager: AppLocationManager = DependencyProvider.provideAppLocationManager()
    private val sessionRepository: AppSessionRepository = DependencyProvider.provideAppSessionRepository()
    /**
     * Reuses the helper already stored in DependencyProvider; otherwise it stores
     * LocationDataHelper there, so later lookups get the same instance.
     */
    private val locationDataHelper: LocationDataHelper =
        DependencyProvider.locationDataHelper ?: LocationDataHelper.also { DependencyProvider.locationDataHelper = it }
    private val amplitudeManager: AmplitudeManager = DependencyProvider.provideAmplitudeManager()
    /**
     * Same lookup-or-store pattern as the location helper, so every caller shares one filter
     * session state.
     */
    private val searchFiltersSessionDataHelper: SearchFiltersSessionDataHelper =
        DependencyProvider.searchFiltersSessionDataHelper
            ?: SearchFiltersSessionDataHelper.also { DependencyProvider.searchFiltersSessionDataHelper = it }
    private val analytics: SearchResultFilterAnalytics = SearchResultFilterAnalytics(analyticsManager)

    /**
     * Working copies edited by the panels. They reach the shared session state only through
     * applyFilters and are overwritten by loadLatestFilters.
     */
    private val sortFilterFlow = MutableStateFlow(SearchFilter.SearchSortFilter())
    private val timeFilterFlow = MutableStateFlow(SearchFilter.SearchTimeFilter())
    private val bundleFilterFlow =
        MutableStateFlow(SearchFilter.SearchOptionFilter.BundleSearchOptionFilter())
    private val giftCardFilterFlow =
        MutableStateFlow(SearchFilter.SearchOptionFilter.GiftCardSearchOptionFilter())
    private val wellnessCardFilterFlow =
        MutableStateFlow(SearchFilter.SearchOptionFilter.WellnessCardSearchOptionFilter())
    private val onlinePaymentFilterFlow =
        MutableStateFlow(SearchFilter.SearchOptionFilter.OnlinePaymentSearchOptionFilter(false, false, false))
    private val certifiedFilterFlow =
        MutableStateFlow(SearchFilter.SearchOptionFilter.CertifiedSearchOptionFilter(false, false, false))
    private val discountsFilterFlow =
        MutableStateFlow(SearchFilter.SearchOptionFilter.DiscountsSearchOptionFilter(false, false, false))

    /**
     * optionPanelOpen is exposed as isSortVisible in the UI state.
     */
    private val filterPanelOpen = MutableStateFlow(false)
    private val timePanelOpen = MutableStateFlow(false)
    private val optionPanelOpen = MutableStateFlow(false)

    /**
     * Each event object is created lazily on first access, and LiveEvent hands each value to
     * observers only once.
     */
    val pendingEvent: Lazy<LiveEvent<Boolean>> = lazy { LiveEvent<Boolean>() }
    val locationEvent: Lazy<LiveEvent<LocationModel>> = lazy { LiveEvent<LocationModel>() }

    /**
     * The project's combine extension accepts all eleven flows, and any change in one of them
     * rebuilds the whole state. Eager sharing keeps uiState.value maintained without collectors,
     * which applyFilters and applyTimeFilter rely on. The bundle flag is read from the remote
     * config both for the initial value and on every rebuild.
     */
    val uiState: StateFlow<SearchResultFilterUiState> = combine(
        sortFilterFlow,
        timeFilterFlow,
        bundleFilterFlow,
        giftCardFilterFlow,
        wellnessCardFilterFlow,
        onlinePaymentFilterFlow,
        certifiedFilterFlow,
        discountsFilterFlow,
        filterPanelOpen,
        timePanelOpen,
        optionPanelOpen
    ) { sortFilter, timeFilter, bundleFilter, giftCardFilter, wellnessCardFilter, onlinePaymentFilter,
        certifiedFilter, discountsFilter, isFilterPanelOpen, isTimePanelOpen, isOptionPanelOpen ->
        SearchResultFilterUiState(
            filters = SearchResultFilterState(
                sortFilter = sortFilter,
                timeFilter = timeFilter,
                bundleFilter = bundleFilter,
                giftCardFilter = giftCardFilter,
                wellnessCardFilter = wellnessCardFilter,
                onlinePaymentFilter = onlinePaymentFilter,
                certifiedFilter = certifiedFilter,
                discountsFilter = discountsFilter
            ),
            isFilterVisible = isFilterPanelOpen,
            isTimeVisible = isTimePanelOpen,
            isSortVisible = isOptionPanelOpen,
            isBundleSupportEnabled = amplitudeManager.getConfig().isBundleFilterEnabled
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = SearchResultFilterUiState(
            isBundleSupportEnabled = amplitudeManager.getConfig().isBundleFilterEnabled
        )
    )

    /**
     * Without this, the helper's event would keep a reference to this cleared view model through
     * the forever observer.
     */
    override fun onCleared() {
        locationListener?.let { locationDataHelper.locationEvent.removeObserver(it) }
        locationListener = null
    }

    /**
     * Closes only the first open panel, checked in the order filter, time, option. For example, if
     * both the filter and time panels are open, the first call closes the filter panel and the
     * second call closes the time panel.
     */
    fun dismissPanels() {
        when {
            filterPanelOpen.value -> {
                filterPanelOpen.value = false
            }
            timePanelOpen.value -> {
                timePanelOpen.value = false
            }
            optionPanelOpen.value -> {
                optionPanelOpen.value = false
            }
        }
    }

    fun selectTimeDate(position: Int) {
        // Position 0 clears the selected date; the others map onto the date list.
        if (position == 0) {
            timeFilterFlow.update { current ->
                current.copy(currentDate = null)
            }
        } else {
            // Position 3 selects dateList[2]. Any position greater than dateList.size makes the
            // list access throw.
            timeFilterFlow.update { current ->
                current.copy(currentDate = current.dateList[position - 1])
            }
        }
    }

    /**
     * Stores the working time filter in the session repository, then publishes all working filters
     * to the shared state. Each filter's latestDefault is set to its current value. Filters are
     * read from uiState, not from the separate flows.
     */
    fun applyFilters() {
        val timeFilter = timeFilterFlow.value
        sessionRepository.setSearchTimeFilter(timeFilter)
        val currentFilters = uiState.value.filters
        searchFiltersSessionDataHelper.mutableFilterState.value = currentFilters.copy(
            sortFilter = currentFilters.sortFilter.copy(latestDefault = currentFilters.sortFilter.current),
            timeFilter = currentFilters.timeFilter.copy(
                latestDefaultDate = currentFilters.timeFilter.currentDate,
                latestDefaultTimeOfDay = currentFilters.timeFilter.currentTimeOfDay
            ),
            bundleFilter = currentFilters.bundleFilter
                .copy(latestDefault = currentFilters.bundleFilter.current),
            giftCardFilter = currentFilters.giftCardFilter
                .copy(latestDefault = currentFilters.giftCardFilter.current),
            wellnessCardFilter = currentFilters.wellnessCardFilter
                .copy(latestDefault = currentFilters.wellnessCardFilter.current),
            onlinePaymentFilter = currentFilters.onlinePaymentFilter
                .copy(latestDefault = currentFilters.onlinePaymentFilter.current),
            certifiedFilter = currentFilters.certifiedFilter
                .copy(latestDefault = currentFilters.certifiedFilter.current),
            discountsFilter = currentFilters.discountsFilter
                .copy(latestDefault = currentFilters.discountsFilter.current)
        )
    }

    /**
     * Reloads the applied filters first, so the panel opens on the applied state and discards
     * edits that were never applied.
     */
    fun showFilterPanel() {
        loadLatestFilters()
        analytics.analyticsManager.logScreenEvent(Analytic.Event.SCREEN_SHOWN, Analytic.Screen.SEARCH_FILTERS)
        analytics.analyticsManager.logScreenEvent(Analytic.Event.CLICK_FILTER, Analytic.Screen.SEARCH_FILTERS)
        filterPanelOpen.value = true
    }

    /**
     * Same reload and screen event as showFilterPanel, but logs the time-filter click.
     */
    fun showTimePanel() {
        loadLatestFilters()
        analytics.analyticsManager.logScreenEvent(Analytic.Event.SCREEN_SHOWN, Analytic.Screen.SEARCH_FILTERS)
        analytics.analyticsManager.logScreenEvent(Analytic.Event.CLICK_TIME_FILTER, Analytic.Screen.SEARCH_FILTERS)
        timePanelOpen.value = true
    }

    /**
     * The index is looked up directly in the sort list, and an out-of-range index throws.
     */
    fun selectSortOption(index: Int) {
        sortFilterFlow.update { current ->
            current.copy(current = current.list[index])
        }
        if (sortFilterFlow.value.current == SortFilter.CLOSEST_TO_ME) {
            val hasLocationPermissions = LocationUtils.hasLocationAccess()
            // A location prompt is needed if permission is missing or no last location is known.
            if (!hasLocationPermissions || locationManager.getLastLocation() == null) {
                // Because .also applies only to the newly built observer, the listener is created
                // and registered once. Later calls reuse the existing listener and only emit the
                // location request again.
                locationListener ?: Observer<LocationResult> { result ->
                    // Without a device position the closest-to-me sort cannot apply: back to the default sort.
                    if (result !is LocationResult.LocationReady.LocationReadyWithPosition) {
                        sortFilterFlow.update { it.copy(current = it.default) }
                    }
                }.also {
                    locationListener = it
                    locationDataHelper.locationEvent.observeForever(it)
                }
                // Asks the UI observer to start the location flow. Its outcome arrives through
                // locationDataHelper.locationEvent at the listener above.
                locationEvent.value.setValue(
                    LocationModel(
                        LocationStartFrom.OTHER,
                        Analytic.Screen.UNAVAILABLE
                    )
                )
            }
        }
    }

    /**
     * Applies the filters before logging. applyFilters changes latestDefault only in the shared
     * state, not in the working flows, so the comparisons below measure changes against the values
     * loaded when the panel opened. For example, if latestDefaultDate was null and the user picked
     * a date, DATE_CHANGE is logged as TRUE.
     */
    fun applyTimeFilter() {
        timePanelOpen.value = false
        applyFilters()
        val currentFilters = uiState.value.filters
        val timeFilter = currentFilters.timeFilter
        analytics.analyticsManager.logScreenEvent(
            Analytic.Event.CLICK_APPLY_TIME,
            Analytic.Screen.SEARCH_FILTERS,
            AnalyticEntity(
                Analytic.Property.DATE_CHANGE,
                if (timeFilter.currentDate != timeFilter.latestDefaultDate) Analytic.Value.TRUE else Analytic.Value.FALSE
            ),
            AnalyticEntity(
                Analytic.Property.TIME_CHANGE,
                if (timeFilter.currentTimeOfDay != timeFilter.latestDefaultTimeOfDay) Analytic.Value.TRUE else Analytic.Value.FALSE
            )
        )
    }

    /**
     * Unlike selectTimeDate, the position indexes timeOfDayList with no offset, and an
     * out-of-range position throws.
     */
    fun selectTimeSlot(position: Int) {
        timeFilterFlow.update { current ->
            current.copy(currentTimeOfDay = current.timeOfDayList[position])
        }
    }

    fun isAnyPanelOpen(): Boolean =
        filterPanelOpen.value || timePanelOpen.value || optionPanelOpen.value

    /**
     * Runs in a launched coroutine and replaces every working flow, dropping any edits that were
     * not applied. The time filter is taken from the shared state only when it has changed from
     * its default. Otherwise it comes from the session repository, which applyFilters writes.
     */
    fun loadLatestFilters() {
        viewModelScope.launch {
            val latestFilters = searchFiltersSessionDataHelper.filterState.value
            sortFilterFlow.value = latestFilters.sortFilter
            timeFilterFlow.value = if (latestFilters.timeFilter.hasChangedFromDefault()) {
                latestFilters.timeFilter
            } else {
                sessionRepository.getSearchTimeFilter()
            }
            bundleFilterFlow.value = latestFilters.bundleFilter
            giftCardFilterFlow.value = latestFilters.giftCardFilter
            wellnessCardFilterFlow.value = latestFilters.wellnessCardFilter
            onlinePaymentFilterFlow.value = latestFilters.onlinePaymentFilter
            certifiedFilterFlow.value = latestFilters.certifiedFilter
            discountsFilterFlow.value = latestFilters.discountsFilter
        }
    }
}
