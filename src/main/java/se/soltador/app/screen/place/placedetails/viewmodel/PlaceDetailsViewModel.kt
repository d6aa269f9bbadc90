/*
 * Backs the place details screen. It loads one place by id and, depending on the place's display
 * mode, also loads either a page of bookable slots or the first free times for the search that led
 * here. It then turns everything into one flat list of PlaceDetailsListable rows for the view.
 * makeRequests drives loading, and handleRequestSuccessfulResponse appends the rows in a fixed
 * order before updateListables publishes them. User actions arrive as method calls and leave as
 * one-shot LiveEvent values, with booking choices stored in the shared bookingFlowManager before
 * navigation. Later edits, such as loading more slot days or toggling the free-time filter, cut
 * out and rebuild a slice of the shared listables in place, so they depend on the tab rows staying
 * where addPlaceDetailsListables put them.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import com.microsoft.clarity.D5.d
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.GeneralHelper
import se.soltador.app.common.model.AvailabilityDayDetails
import se.soltador.app.common.model.AvailabilitySlotDetails
import se.soltador.app.common.model.AvailabilitySlotDetailsResponse
import se.soltador.app.common.model.BookingFlowPlaceInfo
import se.soltador.app.common.model.BookingFlowSelection
import se.soltador.app.common.model.BookingFlowSlotInfo
import se.soltador.app.common.model.BookingFlowStartBookingInfo
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.Bundle
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.Deeplink
import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.ServiceOrBundle
import se.soltador.app.common.model.bookedEmployeeId
import se.soltador.app.common.model.formatSearchDate
import se.soltador.app.common.model.getAllServices
import se.soltador.app.common.model.toBundleInfo
import se.soltador.app.common.model.toDateAndTimeOfDay
import se.soltador.app.common.model.toLabel
import se.soltador.app.common.model.toPlacePreview
import se.soltador.app.common.model.toServiceInfo
import se.soltador.app.common.model.withPlaceImage
import se.soltador.app.common.ui.composeui.createSlotTags
import se.soltador.app.extensions.capitalizeFirstLetter
import se.soltador.app.extensions.setListValue
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.connection.ConnectionMonitorManager
import se.soltador.app.prod.R
import se.soltador.app.repository.bundles.BundlesRepository
import se.soltador.app.repository.favorites.FavoritesRepository
import se.soltador.app.retrofit.api.booking.BookingSummaryResponse
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle
import se.soltador.app.retrofit.api.places.AvailabilitySlotDetailsCall
import se.soltador.app.retrofit.api.places.PlaceDetailsCall
import se.soltador.app.retrofit.api.search.results.SearchResultsCall
import se.soltador.app.retrofit.helper.LoadingRequestHelper
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.login.v2.LoginScreenStarter
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.booking.v2.common.model.PlaceInfo
import se.soltador.app.screen.common.adapter.CapacityStatus
import se.soltador.app.screen.common.adapter.ServiceCommonEmployeeServiceListable
import se.soltador.app.screen.common.adapter.SlotCapacityInfo
import se.soltador.app.screen.common.adapter.toBigResultCommonListable
import se.soltador.app.screen.common.helper.PlaceDetailsWeekScheduleHelper
import se.soltador.app.screen.common.viewmodel.BaseContactPlaceViewModel
import se.soltador.app.screen.common.viewmodel.ValidClickInterval
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.addtofavorites.AddToFavoritesModel
import se.soltador.app.screen.place.allreviews.AllReviewsModel
import se.soltador.app.screen.place.allreviews.AllReviewsPlaceInfo
import se.soltador.app.screen.place.description.service.ServiceDescriptionButtonType
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.photogallery.PhotoGalleryModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsBannerErrorType
import se.soltador.app.screen.place.placedetails.PlaceDetailsDialog
import se.soltador.app.screen.place.placedetails.PlaceDetailsModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsRatingHeaderType
import se.soltador.app.screen.place.placedetails.PlaceDetailsStartFrom
import se.soltador.app.screen.place.placedetails.PlaceDetailsStartingPointModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsTabType
import se.soltador.app.screen.place.placedetails.adapter.BundleInfo
import se.soltador.app.screen.place.placedetails.adapter.PlaceDetailsListable
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.app.utils.RequestUtils
import se.soltador.design.components.rating.createRatingInfo
import timber.log.Timber

/**
 * The startingPoint inside placeDetailsModel fixes how the place id is resolved, whether preview
 * data can fill the header before loading, and which booking and analytics starting points are
 * reported.
 */
@Suppress("UNCHECKED_CAST")
class PlaceDetailsViewModel(
    application: BokaApplication,
    val placeDetailsModel: PlaceDetailsModel
) : BaseContactPlaceViewModel(application) {
    /**
     * Taken from the details response and flipped only after an add or remove request succeeds; it
     * decides which of the two requests makeAddOrRemoveFavoriteRequest sends.
     */
    var isFavorite = false
    var isNetworkLost = false
    var shouldReloadOnReconnect = false
    /**
     * Assigned by makeRequests on the first load whether it succeeds or fails, then read to feed
     * handleRequestSuccessfulResponse or handleRequestError; it must not be read before
     * makeRequests has run.
     */
    lateinit var placeDetailsResult: NetworkResult<PlaceDetailsCall.Response>
    /**
     * Set only when a details request succeeds. Most getters read it directly, so any path that
     * can run before loading has to check isPlaceDetailsLoaded first.
     */
    lateinit var placeDetails: PlaceDetails
    /**
     * Filled by makeFirstAvailableTimeRequest. addSearchAvailability reads only Success data, so
     * null or an error adds no search section.
     */
    var searchResultsResult: NetworkResult<SearchResultsCall.Response>? = null
    /**
     * Holds only the newest slot page result, while the days of every page accumulate in
     * availabilityDays.
     */
    var availabilitySlotDetailsResult: NetworkResult<AvailabilitySlotDetailsResponse>? = null
    var bookingSummaryResult: NetworkResult<BookingSummaryResponse>? = null
    var favoriteResult: NetworkResult<Unit>? = null
    /**
     * True from the start of makeRequests until it finishes. It stops the network listener from
     * starting a second load and makes updateRatingHeader pick the loading header.
     */
    var isLoading = false
    var isBookingSummaryLoading = false
    /**
     * Snapshot taken when a service description opens. onResume compares it with the current
     * selection count to tell whether a service was added from that screen, then clears it.
     */
    var selectedServicesCountBeforeDescription: Int? = null
    var hasLoadingError = false
    var hasBookingSummaryError = false
    /**
     * Slot filter: when true, addSlots skips fully booked days and addSlotListables skips slots
     * with zero capacity.
     */
    var showOnlyFreeTimes = false
    /**
     * Registered with observeForever at most once, when the add-to-favorites deeplink dialog is
     * first shown. Because observeForever is not bound to a lifecycle, onCleared has to remove it
     * explicitly.
     */
    var favoriteObserver: com.microsoft.clarity.L.a? = null
    /**
     * Detached from placeDetailsSlotsDataHelper.slotUpdates in onCleared, like the favourite
     * observer.
     */
    var slotsObserver: Observer<Any?>? = null
    var selectedSlot: AvailabilitySlotDetails? = null

    val favoritesRepository = FavoritesRepository()
    val placesRepository = DependencyProvider.placesRepository
    val bundlesRepository = BundlesRepository()
    val connectionMonitorManager = DependencyProvider.connectionMonitorManager
    val bookingFlowManager = DependencyProvider.bookingFlowManager
    val searchResultsRepository = DependencyProvider.searchResultsRepository
    val employeeDetailsDataHelper = DependencyProvider.employeeDetailsDataHelper
    val adRepository = DependencyProvider.adRepository
    val addToFavoritesDataHelper = DependencyProvider.addToFavoritesDataHelper
    val bookingRepository = DependencyProvider.bookingRepository
    val placeDetailsSlotsDataHelper = DependencyProvider.placeDetailsSlotsDataHelper
    val userSessionRepository = DependencyProvider.userSessionRepository
    val amplitudeManager = DependencyProvider.amplitudeManager
    val preferenceManager = DependencyProvider.preferenceManager

    /**
     * The tab currently marked as selected. onTabSelected uses it to emit a deselect for the old
     * tab before selecting the new one.
     */
    var selectedTabType = PlaceDetailsTabType.SERVICES

    /**
     * Each event below is created lazily on first access. A LiveEvent delivers each value once per
     * observer, so the screen receives one-shot navigation and UI commands rather than replayed
     * state.
     */
    val openLogin by lazy { LiveEvent<LoginScreenStarter.LoginFlowOrigin>() }
    val openPhotoGallery by lazy { LiveEvent<PhotoGalleryModel>() }
    val sharePlace by lazy { LiveEvent<Unit>() }
    val openAllReviews by lazy { LiveEvent<AllReviewsModel>() }
    val openMap by lazy { LiveEvent<MapPlaceModel>() }
    val openDirections by lazy { LiveEvent<Unit>() }
    val openSelectEmployee by lazy { LiveEvent<Unit>() }
    val openConfirmSelectedServices by lazy { LiveEvent<ConfirmSelectedServicesModel>() }
    val openServiceDescription by lazy { LiveEvent<ServiceDescriptionModel>() }
    val openBundleDetails by lazy { LiveEvent<PlaceBundleDetailsModel>() }
    val openPlaceBundles by lazy { LiveEvent<Unit>() }
    val buyBundleAfterLogin by lazy { LiveEvent<Unit>() }
    val openGiftCard by lazy { LiveEvent<Unit>() }
    val openRelatedPlace by lazy { LiveEvent<PlaceDetailsModel>() }
    val openAddToFavoritesDialog by lazy { LiveEvent<AddToFavoritesModel>() }
    val openEmployeeDetails by lazy { LiveEvent<EmployeeDetailsModel>() }
    val bookServiceAfterLogin by lazy { LiveEvent<Unit>() }
    val openBookingSummary by lazy { LiveEvent<Unit>() }
    val openWaitlist by lazy { LiveEvent<AvailabilitySlotDetails>() }
    val favoriteStatusUpdated by lazy { LiveEvent<Unit>() }
    val showLoading by lazy { LiveEvent<Boolean>() }
    val showBookingSummaryLoading by lazy { LiveEvent<Boolean>() }
    val showError by lazy { LiveEvent<Boolean>() }
    val listablesEvent by lazy { LiveEvent<List<PlaceDetailsListable>>() }
    val networkRestored by lazy { LiveEvent<Unit>() }
    val hideEmployeesTab by lazy { LiveEvent<Unit>() }
    val hideReviewsTab by lazy { LiveEvent<Unit>() }
    val deselectTab by lazy { LiveEvent<PlaceDetailsTabType>() }
    val selectTab by lazy { LiveEvent<PlaceDetailsTabType>() }
    val scrollToPosition by lazy { LiveEvent<Int>() }
    val tabClicked by lazy { LiveEvent<Unit>() }
    val ratingHeader by lazy { LiveEvent<PlaceDetailsRatingHeaderType>() }
    val headerInfoLoaded by lazy { LiveEvent<Unit>() }
    val reviewReported by lazy { LiveEvent<Unit>() }
    val favoriteLoading by lazy { LiveEvent<Boolean>() }
    val favoriteAdded by lazy { LiveEvent<Boolean>() }
    val favoriteRemoved by lazy { LiveEvent<Unit>() }
    val bannerError by lazy { LiveEvent<PlaceDetailsBannerErrorType>() }
    val showDialog by lazy { LiveEvent<PlaceDetailsDialog>() }
    val headerImagesLoaded by lazy { LiveEvent<Unit>() }
    val headerDetailsLoaded by lazy { LiveEvent<Unit>() }
    val hideBundlePromo by lazy { LiveEvent<Unit>() }
    val klarnaClientId by lazy { LiveEvent<String>() }
    val openWebsite by lazy { LiveEvent<Unit>() }

    /**
     * Fixed for the whole life of this view model; getPlaceId, placePreview,
     * createBookingFlowPlaceInfo and the analytics helper all derive from it.
     */
    val startingPoint: PlaceDetailsStartingPointModel = placeDetailsModel.startingPoint
    /**
     * Non-null only when the screen was opened with preview data. The header getters fall back to
     * it until placeDetails is loaded.
     */
    val placePreview: PlacePreview? =
        (startingPoint as? PlaceDetailsStartingPointModel.PlacePreviewPlaceDetailsModel)?.placePreview

    /**
     * The single ordered row list the screen renders. It is changed in place by appends, inserts
     * and sublist clears under listablesLock, and must be republished through updateListables
     * after each change.
     */
    var listables: MutableList<PlaceDetailsListable> = ArrayList()

    // Locks guarding the listables and the availability days
    val listablesLock by lazy { Any() }
    val availabilityLock by lazy { Any() }
    /**
     * Rebuilt by updateListables as pairs of row index and tab type, one per tab header, in list
     * order.
     */
    val tabPositions by lazy { mutableListOf<Pair<Int, PlaceDetailsTabType>>() }
    /**
     * Built lazily from the listener on first use. If first touched after onCleared has nulled the
     * listener, it stays null and every ?. call on it does nothing.
     */
    val loadingRequestHelper by lazy { loadingRequestListener?.let { LoadingRequestHelper(it) } }
    val bookingSummaryLoadingRequestHelper by lazy {
        bookingSummaryLoadingRequestListener?.let { LoadingRequestHelper(it) }
    }
    /**
     * Slot days from every fetched page, keyed by date. LinkedHashMap keeps insertion order, so
     * addSlots lists days in the order the pages arrived. A later page containing the same date
     * replaces that day.
     */
    var availabilityDays = LinkedHashMap<LocalDate, AvailabilityDayDetails>()
    /**
     * Paging cursor for slots. MIN means no page has been requested yet, so the first request
     * starts at the start of today. Afterwards it holds the server's nextFromDateTime, and null
     * means there is no later page, which addSlots shows as an end message instead of a load-more
     * row.
     */
    var lastAvailableDateTime: OffsetDateTime? = OffsetDateTime.MIN

    val analytics: PlaceDetailsAnalytics

    /**
     * The helper lets the analytics object read company info on demand. getCompanyInfo returns
     * null until placeDetails is set, so events sent before loading never touch the uninitialised
     * lateinit property.
     */
    init {
        val appSessionRepository = DependencyProvider.appSessionRepository
        analytics = PlaceDetailsAnalytics(analyticsManager, object : PlaceDetailsAnalyticsHelper {
            override fun getCompanyInfo(): CompanyInfoAnalytics? =
                if (isPlaceDetailsLoaded()) getCompanyInfoAnalytics() else null

            override fun getStartFrom(): PlaceDetailsStartFrom = startingPoint.startFrom

            override fun getSessionId(): String? = appSessionRepository.sessionId
        })
    }

    /**
     * Forwards loading changes from loadingRequestHelper to showLoading. It is set to null in
     * onCleared.
     */
    var loadingRequestListener: LoadingRequestHelper.Listener? = object : LoadingRequestHelper.Listener {
        override fun onLoadingChanged(isLoading: Boolean) {
            showLoading.value = isLoading
        }
    }

    /**
     * Besides emitting the state, it stores it in isBookingSummaryLoading so other code can read
     * it synchronously.
     */
    var bookingSummaryLoadingRequestListener: LoadingRequestHelper.Listener? =
        object : LoadingRequestHelper.Listener {
            override fun onLoadingChanged(isLoading: Boolean) {
                isBookingSummaryLoading = isLoading
                showBookingSummaryLoading.value = isLoading
            }
        }

    /**
     * Retries the full load when the connection returns, but only if no load is running and
     * details never arrived. A screen that already shows data is therefore not reloaded.
     */
    var networkListener: ConnectionMonitorManager.Listener? = object : ConnectionMonitorManager.Listener {
        override fun onConnectionChanged(isConnected: Boolean) {
            if (isConnected && !isLoading && !isPlaceDetailsLoaded()) makeRequests()
        }
    }

    /**
     * When both welcome text and description are non-blank, both are trimmed and joined by a space
     * and four line breaks. When only one is non-blank it is returned untrimmed. Otherwise the
     * result is empty, and addPlaceDetailsListables then adds no description row. Example: welcome
     * " Hi " and description "Salon" give "Hi \n\n\n\nSalon".
     */
    fun buildDescription(details: PlaceDetails): String {
        val welcomeText = details.about.welcomeText ?: ""
        val description = details.about.description ?: ""
        return if (!welcomeText.isBlank() && !description.isBlank()) {
            "${welcomeText.trim()} \n\n\n\n${description.trim()}"
        } else if (!welcomeText.isBlank()) {
            welcomeText
        } else if (!description.isBlank()) {
            description
        } else {
            ""
        }
    }

    /**
     * Runs after the secondary request in makeRequests, so placeDetails is set and any slot or
     * search result is already stored. A missing details object, or in slots mode missing
     * availability while the place has services, ends in handleRequestError. Otherwise it emits
     * the header, tab-visibility and favourite events and appends all rows under listablesLock
     * before publishing them. Last, it handles an add-to-favorites deeplink and a service
     * preselected from favourites.
     */
    suspend fun handleRequestSuccessfulResponse(response: PlaceDetailsCall.Response?) {
        val responseDetails = response?.placeDetails
        if (responseDetails == null) {
            handleRequestError(null)
            return
        }
        // The category with id -1 holds the bundles
        val userBundles: List<UserPlaceBundle> =
            if (userSessionRepository.isLoggedIn() && responseDetails.serviceCategories.any { it.id == -1 }) {
                val result = bundlesRepository.dataSource.getUserPlaceBundles(placeDetails.id)
                if (result is NetworkResult.Success) {
                    val serviceIds = responseDetails.getAllServices().map { it.id }.toHashSet()
                    result.data.filter { serviceIds.contains(it.service.id) }
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }
        klarnaClientId.value = responseDetails.placeSettings.klarnaClientId
        // In slots mode the slot request has already run. If it produced no availability while the
        // place offers services, the error state is shown instead of the list.
        if (isDisplayAsSlots()) {
            val availability = (availabilitySlotDetailsResult as? NetworkResult.Success)?.data?.availability
            if (availability == null && placeDetails.getAllServices().isNotEmpty()) {
                handleRequestError(null)
                return
            }
        }
        Timber.d("handleRequestSuccessfulResponse")
        // A missing favourite flag counts as false. favoriteStatusUpdated lets the header refresh
        // its favourite icon.
        isFavorite = response.isFavorite ?: false
        favoriteStatusUpdated.value = Unit
        showLoading.value = false
        showError.value = false
        // With a preview, the header was already drawn from it, so images and details are
        // signalled separately. Without one, a single headerInfoLoaded event covers the whole
        // header.
        if (placePreview == null) {
            headerInfoLoaded.value = Unit
        } else {
            headerImagesLoaded.value = Unit
            headerDetailsLoaded.value = Unit
        }
        updateRatingHeader()
        // The employees tab is also hidden in slots mode, matching addPlaceDetailsListables, which
        // adds no employee section there.
        if (!hasVisibleEmployees(placeDetails) || isDisplayAsSlots()) {
            hideEmployeesTab.value = Unit
        }
        if (areReviewsHidden()) {
            hideReviewsTab.value = Unit
        }
        // Append order is screen order: user bundle rows replace the bundle promo added by
        // makeRequests, then come promotions, the bundle section (slots mode only), the
        // search-based section, the tabbed body and related places. addSearchAvailability inserts
        // right after the last promotion row, so it must run after addPromotions.
        synchronized(listablesLock) {
            if (userBundles.isNotEmpty()) {
                listables.remove(PlaceDetailsListable.BundlePromoListable)
            }
            userBundles.forEach { listables.add(PlaceDetailsListable.BundleApplyPlaceDetailsListable(it)) }
            addPromotions()
            if (isDisplayAsSlots()) {
                addBundles()
            }
            addSearchAvailability()
            addPlaceDetailsListables(placeDetails)
            addRelatedPlaces(response.relatedPlaces)
            updateListables()
        }
        // The add-to-favorites deeplink opens its dialog only when the place is not already a
        // favourite.
        if (!isFavorite) {
            val deeplink =
                (startingPoint as? PlaceDetailsStartingPointModel.PlaceIdPlaceDetailsModel.DefaultPlaceIdPlaceDetailsModel)?.deeplink
            if (deeplink is Deeplink.PlaceDetailsDeeplink.AddToFavoritesPlaceDetailsDeeplink) {
                if (favoriteObserver == null) {
                    val observer = com.microsoft.clarity.L.a(3, this)
                    favoriteObserver = observer
                    addToFavoritesDataHelper.favoriteUpdates.observeForever(observer)
                }
                openAddToFavoritesDialog.value =
                    AddToFavoritesModel(getPlaceId(), placeDetails.placeSource, getPlaceName(), getProfileImageUrl())
            }
        }
        // When opened from favourites with a service id, that service is preselected only if the
        // place still offers it and some bookable employee performs it; otherwise an error dialog
        // appears. Screen-viewed analytics are sent on every path except the preselect one.
        val serviceId =
            (startingPoint as? PlaceDetailsStartingPointModel.PlacePreviewPlaceDetailsModel.FavoritesPlacePreviewPlaceDetailsModel)?.serviceId
        if (serviceId != null) {
            val hasService = placeDetails.getAllServices().map { it.id }.contains(serviceId)
            val employee = placeDetails.employees?.firstOrNull { it.isBookable && it.serviceIds.contains(serviceId) }
            if (hasService && employee != null) {
                onServiceSelected(serviceId)
            } else {
                showDialog.value = PlaceDetailsDialog.SelectedServiceError
                analytics.trackScreenViewed()
            }
        } else {
            analytics.trackScreenViewed()
        }
    }

    /**
     * Fetches one page of slot availability for all services and bookable employees and merges it
     * into availabilityDays. It returns without a request, leaving availabilitySlotDetailsResult
     * unchanged, when there are no services, no bookable employees or no start time. Service ids
     * are sorted by name, ignoring case, before becoming a set, which keeps that order. The cursor
     * moves only on success, so loadMoreSlots can retry a failed page from the same point.
     */
    suspend fun makeAvailabilitySlotDetailsRequest() {
        val serviceIds = placeDetails.getAllServices()
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
            .map { it.id }
            .toSet()
        if (serviceIds.isEmpty()) return
        val employeeIds = placeDetails.employees?.filter { it.isBookable }?.map { it.id }?.toSet()
        if (employeeIds.isNullOrEmpty()) return
        // The first page starts at midnight today in the place's timezone; later pages continue
        // from the server-supplied cursor.
        val fromDateTime = if (lastAvailableDateTime == OffsetDateTime.MIN) {
            val startOfDay = DateTimeUtils.now().toLocalDate().atStartOfDay()
            DateTimeUtils.toOffsetDateTime(startOfDay, getTimezone())
        } else {
            lastAvailableDateTime
        }
        if (fromDateTime == null) return
        Timber.d("makeAvailabilitySlotDetailsRequest from $fromDateTime")
        val request = AvailabilitySlotDetailsCall.Request(getPlaceId(), fromDateTime)
        availabilitySlotDetailsResult = placesRepository.getAvailabilitySlotDetails(
            viewModelScope, request, getTimezone(), serviceIds, employeeIds
        )
        val availability = (availabilitySlotDetailsResult as? NetworkResult.Success)?.data?.availability
        if (availability != null) {
            synchronized(availabilityLock) {
                availabilityDays.putAll(availability)
            }
        }
        // The cursor changes only when the success carries data; a null nextFromDateTime marks the
        // last page.
        val result = availabilitySlotDetailsResult
        if (result is NetworkResult.Success) {
            result.data?.let { lastAvailableDateTime = it.nextFromDateTime }
        }
    }

    /**
     * Only for screens opened from search results whose preview has service availability. It
     * reruns the search limited to this place, with the original query, campaign flag, date and
     * time of day, so addSearchAvailability can show first free times. It returns false without a
     * request in slots mode or when the place has no services or employees. Otherwise it stores
     * the new result, error or not, and reports whether it succeeded.
     */
    suspend fun makeFirstAvailableTimeRequest(): Boolean {
        val resultsStartingPoint =
            startingPoint as? PlaceDetailsStartingPointModel.PlacePreviewPlaceDetailsModel.ResultsPlacePreviewPlaceDetailsModel
                ?: return false
        if (resultsStartingPoint.placePreview.serviceAvailabilityList.isNullOrEmpty()) return false
        val searchQuery = resultsStartingPoint.searchQuery
        if (isDisplayAsSlots()) return false
        if (placeDetails.getAllServices().isEmpty()) return false
        if (placeDetails.employees.isNullOrEmpty()) return false
        Timber.d("makeFirstAvailableTimeRequest")
        val (date, timeOfDay) = resultsStartingPoint.dateTimeFilter.toDateAndTimeOfDay()
        val request = SearchResultsCall.Request(
            query = searchQuery,
            campaigns = resultsStartingPoint.isCampaignSearch,
            placeId = getPlaceId(),
            date = date,
            timeOfDay = timeOfDay
        )
        searchResultsResult = searchResultsRepository.getSearchResults(viewModelScope, request)
        val isSuccessful = searchResultsResult is NetworkResult.Success
        Timber.d("makeFirstAvailableTimeRequest successful: $isSuccessful")
        return isSuccessful
    }

    /**
     * True only when employees are not hidden and at least one exists. It decides the employees
     * tab and whether reviews may lead to booking an employee.
     */
    fun hasVisibleEmployees(details: PlaceDetails): Boolean =
        !details.placeSettings.hideEmployees && !details.employees.isNullOrEmpty()

    /**
     * Inserts the slots section at position: a free-times filter row, one header row per day with
     * slot rows under expanded days, then a load-more row or an end message. With no days at all
     * it inserts only a no-services message and no filter row, so removeSlotsSection later finds
     * nothing to cut. Every shown caller holds listablesLock, and the days are read under
     * availabilityLock.
     */
    fun addSlots(
        details: PlaceDetails,
        position: Int,
        showFilterInfo: Boolean = false,
        isLoadingMore: Boolean = false
    ) {
        if (availabilityDays.isEmpty()) {
            listables.add(
                position,
                PlaceDetailsListable.InfoPlaceDetailsListable(resources.getString(R.string.no_services_available))
            )
            return
        }
        // index is the next insertion point, one past the filter row that now occupies position.
        var index = position + 1
        listables.add(position, PlaceDetailsListable.FilterCheckPlaceDetailsListable(showOnlyFreeTimes))
        val services = details.getAllServices()
        synchronized(availabilityLock) {
            for ((date, day) in availabilityDays) {
                // With the filter on, a fully booked day is dropped together with its slots.
                if (showOnlyFreeTimes && day.isFullyBooked) continue
                val title = FormatUtils.formatSlotDay(date, DateTimeUtils.getZoneId(getTimezone()), resources, true)
                listables.add(
                    index++,
                    PlaceDetailsListable.SlotDayPlaceDetailsListable(date, title, day.isFullyBooked, day.isExpanded)
                )
                if (day.isExpanded) {
                    index = addSlotListables(day.slots, services, details, index)
                }
            }
        }
        // The explanatory row appears only when the caller asks for it, the filter is on and more
        // pages exist, and every day in the newest page is fully booked. It tells the user why
        // loading more showed nothing new. Example: a page of three full days with the filter on
        // adds no day rows, only this message before the load-more row.
        if (showFilterInfo && showOnlyFreeTimes && lastAvailableDateTime != null) {
            val days = (availabilitySlotDetailsResult as? NetworkResult.Success)?.data?.availability?.values
            if (days != null && days.indexOfFirst { !it.isFullyBooked } == -1) {
                listables.add(
                    index++,
                    PlaceDetailsListable.InfoPlaceDetailsListable(
                        resources.getString(R.string.no_slots_to_display_because_of_filter)
                    )
                )
            }
        }
        // A null cursor means the server reported no later days.
        if (lastAvailableDateTime != null) {
            listables.add(index, PlaceDetailsListable.LoadMoreDaysPlaceDetailsListable(isLoadingMore))
        } else {
            listables.add(
                index,
                PlaceDetailsListable.InfoPlaceDetailsListable(resources.getString(R.string.no_other_slots_available))
            )
        }
    }

    /**
     * Needs placeDetails to be loaded. It copies the place fields the bundle screen needs and
     * takes its starting points from the booking-flow info, so bundle purchases report the same
     * origin as bookings.
     */
    fun createBundleDetailsModel(bundleInfo: BundleInfo, placeInfo: BookingFlowPlaceInfo): PlaceBundleDetailsModel {
        val info = PlaceInfo(
            placeDetails.id,
            placeDetails.placeSource,
            placeDetails.about.name,
            placeDetails.about.profileImageURL,
            placeDetails.contact.address,
            placeDetails.shareUrl,
            placeDetails.contact.timezone,
            placeDetails.placeSettings.countryCode,
            placeDetails.placeSettings.currency,
            false
        )
        return PlaceBundleDetailsModel(
            bundleInfo,
            info,
            bookingFlowManager.getSearchId(),
            placeInfo.startingPoint,
            placeInfo.monetizeStartingPoint
        )
    }

    /**
     * Reads placeDetails, so it must not run before loading. It switches the screen between a slot
     * list and a service catalogue.
     */
    fun isDisplayAsSlots(): Boolean = placeDetails.placeSettings.displayAsSlots

    /**
     * Maps how the screen was opened to a booking-flow starting point and a monetize starting
     * point. Favourites opened with a service id map to FavoritesNewService. Booking details map
     * to BookingDetailsActionFailed only when the preview model says the action failed. Any origin
     * without a branch gives a null booking starting point.
     */
    fun createBookingFlowPlaceInfo(): BookingFlowPlaceInfo {
        val startingPoint = startingPoint
        val bookingStartingPoint = when (startingPoint.startFrom) {
            PlaceDetailsStartFrom.FAVORITES -> {
                val favoritesModel =
                    startingPoint as? PlaceDetailsStartingPointModel.PlacePreviewPlaceDetailsModel.FavoritesPlacePreviewPlaceDetailsModel
                if (favoritesModel?.serviceId != null) BookingFlowStartingPoint.FavoritesNewService
                else BookingFlowStartingPoint.Favorites
            }
            PlaceDetailsStartFrom.HOME -> BookingFlowStartingPoint.HomeRecentlyViewed
            PlaceDetailsStartFrom.SEARCH_AUTOCOMPLETE -> BookingFlowStartingPoint.SearchAutocomplete
            PlaceDetailsStartFrom.SEARCH_RESULTS -> BookingFlowStartingPoint.SearchResults
            PlaceDetailsStartFrom.MAP_RESULTS -> BookingFlowStartingPoint.MapResults
            PlaceDetailsStartFrom.DEEPLINK -> BookingFlowStartingPoint.CompanyDetailsDeeplink
            PlaceDetailsStartFrom.BOOKING_DETAILS -> {
                val bookingDetailsModel =
                    startingPoint as? PlaceDetailsStartingPointModel.PlacePreviewPlaceDetailsModel.BookingDetailsPlacePreviewPlaceDetailsModel
                if (bookingDetailsModel != null && bookingDetailsModel.isActionFailed) {
                    BookingFlowStartingPoint.BookingDetailsActionFailed
                } else {
                    BookingFlowStartingPoint.BookingDetailsViewMore
                }
            }
            PlaceDetailsStartFrom.MY_BUNDLES -> BookingFlowStartingPoint.MyBundles
            PlaceDetailsStartFrom.RELATED_COMPANY -> BookingFlowStartingPoint.RelatedCompany
            PlaceDetailsStartFrom.THANK_YOU -> BookingFlowStartingPoint.ThankYou
            PlaceDetailsStartFrom.WAITLIST -> BookingFlowStartingPoint.Waitlist
            PlaceDetailsStartFrom.MY_GIFT_CARDS -> BookingFlowStartingPoint.MyGiftCards
            PlaceDetailsStartFrom.MY_WELLNESS_CARDS -> BookingFlowStartingPoint.MyWellnessCards
            else -> null
        }
        // A monetize starting point already set on placeDetailsModel wins over this mapping. The
        // three search-related origins carry the current search id, and related places share the
        // Waitlist value.
        val monetizeStartingPoint = placeDetailsModel.monetizeStartingPoint ?: when (startingPoint.startFrom) {
            PlaceDetailsStartFrom.FAVORITES -> BookingMonetizeStartingPoint.Favorites
            PlaceDetailsStartFrom.HOME -> BookingMonetizeStartingPoint.HomeRecentlyViewed
            PlaceDetailsStartFrom.SEARCH_AUTOCOMPLETE,
            PlaceDetailsStartFrom.SEARCH_RESULTS,
            PlaceDetailsStartFrom.MAP_RESULTS -> BookingMonetizeStartingPoint.SearchResult(
                bookingFlowManager.getSearchId() ?: ""
            )
            PlaceDetailsStartFrom.DEEPLINK -> BookingMonetizeStartingPoint.CompanyDetails
            PlaceDetailsStartFrom.BOOKING_DETAILS,
            PlaceDetailsStartFrom.THANK_YOU -> BookingMonetizeStartingPoint.PreviousBooking
            PlaceDetailsStartFrom.MY_BUNDLES -> BookingMonetizeStartingPoint.MyBundles
            PlaceDetailsStartFrom.RELATED_COMPANY,
            PlaceDetailsStartFrom.WAITLIST -> BookingMonetizeStartingPoint.Waitlist
            PlaceDetailsStartFrom.MY_GIFT_CARDS -> BookingMonetizeStartingPoint.MyGiftCards
            PlaceDetailsStartFrom.MY_WELLNESS_CARDS -> BookingMonetizeStartingPoint.MyWellnessCards
            PlaceDetailsStartFrom.OTHER -> null
        }
        return BookingFlowPlaceInfo(placeDetails, isDisplayAsSlots(), bookingStartingPoint, monetizeStartingPoint, null, null)
    }

    fun getCompanyInfoAnalytics(): CompanyInfoAnalytics =
        CompanyInfoAnalytics(placeDetails.id, placeDetails.about.name, placeDetails.placeSource)

    /**
     * Linear scan for the first tab header of the given type. It returns that row's index, or -1
     * when the tab is not in the list, such as the employees tab in slots mode.
     */
    fun getTabPosition(type: PlaceDetailsTabType): Int {
        val tabs = listables.filter {
            it is PlaceDetailsListable.SectionPlaceDetailsListable.TabSectionPlaceDetailsListable && it.tabType == type
        }
        return if (tabs.isNotEmpty()) listables.indexOf(tabs.first()) else -1
    }

    /**
     * Preview-based models carry the id inside their preview, and id-based models carry it
     * directly; any other model type throws.
     */
    fun getPlaceId() = when (val startingPoint = startingPoint) {
        is PlaceDetailsStartingPointModel.PlacePreviewPlaceDetailsModel -> startingPoint.placePreview.id
        is PlaceDetailsStartingPointModel.PlaceIdPlaceDetailsModel -> startingPoint.placeId
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Before loading, a preview supplies the images when there is one; after loading, the place's
     * own images are used. addPlaceDetailsListables checks hasImages before calling this.
     */
    fun getImages(): List<String>? {
        if (!isPlaceDetailsLoaded()) {
            placePreview?.let { return it.images }
        }
        return if (!isPlaceDetailsLoaded()) listOf("", "") else placeDetails.about.images
    }

    /**
     * This and the two rating getters read the loaded details when available and otherwise the
     * preview, so the header can render from preview data while the request runs.
     */
    fun getProfileImageUrl(): String? =
        if (isPlaceDetailsLoaded()) placeDetails.about.profileImageURL else placePreview?.profileImageURL

    /**
     * Unlike the getters around it, the preview name wins even after loading; without a preview it
     * needs placeDetails.
     */
    fun getPlaceName(): String = placePreview?.name ?: placeDetails.about.name

    fun getRatingCount(): Int? =
        if (isPlaceDetailsLoaded()) placeDetails.reviewSummary?.ratingSummary?.ratingCount
        else placePreview?.ratingSummary?.ratingCount

    fun getRatingScore(): Float? =
        if (isPlaceDetailsLoaded()) placeDetails.reviewSummary?.ratingSummary?.score
        else placePreview?.ratingSummary?.score

    /**
     * Needs placeDetails; every date conversion and slot time on this screen goes through it.
     */
    fun getTimezone(): String = placeDetails.contact.timezone

    /**
     * Booking-flow place info is stored first, so a booking started from the employee screen
     * continues with this place. The employee counts as bookable only when found by id and marked
     * bookable.
     */
    fun openEmployeeDetails(employeeName: String, employeeId: Int, isFromReview: Boolean) {
        bookingFlowManager.setPlaceInfo(createBookingFlowPlaceInfo())
        val companyInfo = CompanyInfoAnalytics(placeDetails.id, placeDetails.about.name, placeDetails.placeSource)
        val profileImageUrl = placeDetails.about.profileImageURL
        val isBookable = placeDetails.employees?.firstOrNull { it.id == employeeId }?.isBookable == true
        openEmployeeDetails.value =
            EmployeeDetailsModel(employeeId, companyInfo, profileImageUrl, employeeName, isBookable, isFromReview)
    }

    /**
     * Does nothing when the place has no location.
     */
    fun openMap() {
        val location = placeDetails.contact.location ?: return
        openMap.value = MapPlaceModel(placeDetails.id, placeDetails.about.name, location, placeDetails.placeSource)
    }

    /**
     * Logs whether the gallery was opened from the header or the info table, then opens it at the
     * tapped image.
     */
    fun openPhotoGallery(position: Int, images: List<String>, fromHeader: Boolean) {
        analytics.analyticsManager.logEvent(
            Analytic.Event.GALLERY_CLICKED,
            Analytic.Screen.COMPANY_DETAILS,
            *analytics.getCompanyEntities(),
            AnalyticEntity(
                Analytic.Property.ELEMENT_LOCATION,
                if (fromHeader) Analytic.Value.HEADER else Analytic.Value.INFO_TABLE
            )
        )
        openPhotoGallery.value = PhotoGalleryModel(position, images)
    }

    /**
     * Place info and selection go to bookingFlowManager first, because requiresEmployeeSelection
     * and the next screens read them from there. The manager then decides whether the user must
     * pick an employee or can go straight to confirmation.
     */
    fun onServiceSelected(serviceId: Int) {
        bookingFlowManager.setPlaceInfo(createBookingFlowPlaceInfo())
        bookingFlowManager.setSelection(BookingFlowSelection(serviceId = serviceId))
        if (bookingFlowManager.requiresEmployeeSelection(serviceId)) {
            openSelectEmployee.value = Unit
        } else {
            openConfirmSelectedServices.value = ConfirmSelectedServicesModel(false)
        }
    }

    /**
     * A slot already fixes service, employee, capacity and start time, so no employee picker is
     * needed. The booking summary is requested directly, and its result decides what opens next.
     */
    fun onSlotSelected(slot: AvailabilitySlotDetails) {
        bookingFlowManager.setPlaceInfo(createBookingFlowPlaceInfo())
        bookingFlowManager.setSelection(BookingFlowSelection(slot.employeeId, slot.serviceId))
        bookingFlowManager.setSlotInfo(BookingFlowSlotInfo(slot.capacity, slot.fromDateTime, listOf(slot.employeeId)))
        makeBookingSummaryRequest()
    }

    /**
     * Only a report-review confirmation has an effect: it is logged with rating and review counts
     * plus the review id, then reviewReported is emitted.
     */
    fun onDialogPositiveClicked(placeDetailsDialog: PlaceDetailsDialog) {
        Timber.d("onDialogPositiveClicked: $placeDetailsDialog")
        if (placeDetailsDialog is PlaceDetailsDialog.ReportReview) {
            val reviewId = placeDetailsDialog.reviewId
            analytics.analyticsManager.logEvent(
                Analytic.Event.REVIEW_REPORTED,
                Analytic.Screen.COMPANY_DETAILS,
                *analytics.getCompanyEntities(),
                analytics.getRatingScoreEntity(),
                analytics.getRatingCountEntity(),
                analytics.getReviewCountEntity(),
                AnalyticEntity(Analytic.Property.REVIEW_ID, reviewId)
            )
            reviewReported.value = Unit
        }
    }

    /**
     * Scrolls to the tab's header whenever that header exists, even if the tab is already
     * selected. The deselect and select events go out only when the tab changes. A tab with no
     * header row is ignored entirely, analytics included.
     */
    fun onTabSelected(tabType: PlaceDetailsTabType) {
        Timber.d("onTabSelected: $tabType")
        tabClicked.value = Unit
        synchronized(listablesLock) {
            val position = getTabPosition(tabType)
            if (position != -1) {
                scrollToPosition.value = position
                if (tabType != selectedTabType) {
                    deselectTab.value = selectedTabType
                    selectTab.value = tabType
                    selectedTabType = tabType
                }
                analytics.trackTabSelected(tabType)
            }
        }
    }

    /**
     * Rebuilds the slots section with the new filter. The old section is cut out and the flag
     * updated, then addSlots reinserts at the same index, keeping a load-more row in its loading
     * state if a page was in flight. When there is no slots section, the flag stays unchanged and
     * nothing is logged.
     */
    fun onShowOnlyFreeTimesToggled(showOnly: Boolean) {
        val previousSlotsInfo = removeSlotsSection()
        if (previousSlotsInfo.position == -1) return
        Timber.d("onShowOnlyFreeTimesToggled: $showOnly")
        showOnlyFreeTimes = showOnly
        analytics.analyticsManager.logEvent(
            Analytic.Event.SHOW_ONLY_FREE_TIMES_TOGGLED,
            Analytic.Screen.COMPANY_DETAILS,
            AnalyticEntity(
                Analytic.Property.FREE_TIME_TOGGLED,
                if (showOnly) Analytic.Value.TRUE else Analytic.Value.FALSE
            ),
            *analytics.getCompanyEntities()
        )
        synchronized(listablesLock) {
            addSlots(placeDetails, previousSlotsInfo.position, isLoadingMore = previousSlotsInfo.isLoadingMore)
            updateListables()
        }
    }

    /**
     * Opens another place details screen by copying this model with a new preview-based starting
     * point marked RELATED_COMPANY. Its booking and analytics then report it as reached from a
     * related company.
     */
    fun onRelatedPlaceClicked(item: PlaceDetailsListable.RelatedPlaceDetailsListable) {
        Timber.d("onRelatedPlaceClicked: $item")
        openRelatedPlace.value = placeDetailsModel.copy(
            startingPoint = PlaceDetailsStartingPointModel.PlacePreviewPlaceDetailsModel.DefaultPlacePreviewPlaceDetailsModel(
                item.result.placePreview,
                PlaceDetailsStartFrom.RELATED_COMPANY
            )
        )
        analytics.analyticsManager.logEvent(Analytic.Event.RELATED_COMPANY_CLICKED, Analytic.Screen.COMPANY_DETAILS)
    }

    /**
     * Records whether the service came from the full catalogue or the search-based section, and
     * whether it has a campaign, then starts booking it.
     */
    fun onChooseServiceClicked(listable: ServiceCommonEmployeeServiceListable) {
        Timber.d("onChooseServiceClicked: $listable")
        val isAllServices = listable is PlaceDetailsListable.ServicePlaceDetailsListable
        val campaign = listable.serviceInfo.campaign
        analytics.analyticsManager.logEvent(
            Analytic.Event.CHOOSE_SERVICE_CLICKED,
            Analytic.Screen.COMPANY_DETAILS,
            *analytics.getCompanyEntities(),
            AnalyticEntity(
                Analytic.Property.SERVICES_SECTION,
                if (isAllServices) Analytic.Value.ALL_SERVICES else Analytic.Value.BASED_ON_YOUR_SEARCH
            ),
            AnalyticEntity(
                Analytic.Property.CAMPAIGN,
                if (campaign != null) Analytic.Value.TRUE else Analytic.Value.FALSE
            )
        )
        onServiceSelected(listable.serviceInfo.id)
    }

    /**
     * Remembers how many services were selected before the description opened, so onResume can
     * tell whether one was added there.
     */
    fun onServiceDescriptionClicked(listable: ServiceCommonEmployeeServiceListable) {
        Timber.d("onServiceDescriptionClicked: $listable")
        selectedServicesCountBeforeDescription = bookingFlowManager.getSelectedServicesCount()
        openServiceDescription.value = ServiceDescriptionModel.DefaultServiceDetailsData(
            getCompanyInfoAnalytics(), listable.serviceInfo, ServiceDescriptionButtonType.BOOK
        )
    }

    /**
     * Does nothing without a review summary. Booking from reviews is allowed only when employees
     * are visible and slots mode is off, and only then is place info stored for the booking flow.
     * Two maps keyed by employee id are passed on: one filled by isBookableEmployee for booking
     * from a review, and one with each employee's own bookable flag.
     */
    fun openAllReviews(initialFilter: Int?) {
        Timber.d("openAllReviews")
        val reviewSummary = placeDetails.reviewSummary ?: return
        val placeInfo = AllReviewsPlaceInfo(
            getPlaceId(),
            placeDetails.about.name,
            placeDetails.about.profileImageURL,
            placeDetails.placeSource,
            reviewSummary.reviewCounts,
            reviewSummary.ratingSummary,
            reviewSummary.ratingCounts
        )
        val canBookEmployee = hasVisibleEmployees(placeDetails) && !isDisplayAsSlots()
        if (canBookEmployee) {
            bookingFlowManager.setPlaceInfo(createBookingFlowPlaceInfo())
        }
        val ratingInfo = createRatingInfo(
            reviewSummary.ratingSummary.score,
            reviewSummary.ratingCounts.total(null),
            reviewSummary.ratingCounts
        )
        val employeesBookableFromReview = placeDetails.employees
            ?.associateBy({ it.id }, { isBookableEmployee(it, placeDetails) })
            ?: emptyMap()
        val employeesBookable = placeDetails.employees
            ?.associateBy({ it.id }, { it.isBookable })
            ?: emptyMap()
        openAllReviews.value = AllReviewsModel(
            placeInfo, initialFilter, canBookEmployee, employeesBookableFromReview, employeesBookable, ratingInfo
        )
    }

    /**
     * Marks the load as failed, so makeRequests stops the loader with a failure. It sends the
     * error to analytics (null when there is no server error) and shows the error state.
     */
    fun handleRequestError(error: NetworkResult.Error.ServerError?) {
        Timber.d("handleRequestError: $error")
        hasLoadingError = true
        analytics.trackError(error)
        showLoading.value = false
        showError.value = true
    }

    /**
     * True once either a preview or loaded details can fill the header.
     */
    fun hasPlaceInfo() = placePreview != null || isPlaceDetailsLoaded()

    /**
     * The check every caller needs before reading the lateinit placeDetails.
     */
    fun isPlaceDetailsLoaded() = ::placeDetails.isInitialized

    /**
     * Turns the last load-more row into a spinner and fetches the next page. On success it
     * rebuilds the whole slots section from availabilityDays with the filter message enabled. On
     * failure it resets the row at the remembered index and shows a banner. It does nothing when
     * there is no load-more row.
     */
    fun loadMoreSlots() {
        Timber.d("loadMoreSlots")
        val position = listables.indexOfLast { it is PlaceDetailsListable.LoadMoreDaysPlaceDetailsListable }
        if (position == -1) return
        synchronized(listablesLock) {
            listables[position] = PlaceDetailsListable.LoadMoreDaysPlaceDetailsListable(true)
            updateListables()
        }
        viewModelScope.launch(Dispatchers.Main) {
            makeAvailabilitySlotDetailsRequest()
            if (availabilitySlotDetailsResult is NetworkResult.Success) {
                synchronized(listablesLock) {
                    val previousSlotsInfo = removeSlotsSection()
                    if (previousSlotsInfo.position != -1) {
                        addSlots(placeDetails, previousSlotsInfo.position, showFilterInfo = true)
                    }
                    updateListables()
                }
            } else {
                synchronized(listablesLock) {
                    listables[position] = PlaceDetailsListable.LoadMoreDaysPlaceDetailsListable(false)
                    updateListables()
                }
                bannerError.value = PlaceDetailsBannerErrorType.LOAD_MORE
            }
        }
    }

    /**
     * Sends an add when the place is not a favourite and a remove when it is, with favoriteLoading
     * true around the request. Only success flips isFavorite and logs analytics. A server error
     * shows a banner, and a network error is only logged. favoriteAdded carries true except when
     * the screen was opened from favourites.
     */
    fun makeAddOrRemoveFavoriteRequest() {
        viewModelScope.launch(Dispatchers.Main) {
            Timber.d("makeAddOrRemoveFavoriteRequest")
            val placeId = placeDetails.id
            favoriteLoading.value = true
            val result = if (!isFavorite) {
                favoritesRepository.addFavorite(placeId)
            } else {
                favoritesRepository.removeFavorite(placeId)
            }
            favoriteResult = result
            when (result) {
                is NetworkResult.Success -> {
                    if (isFavorite) {
                        favoriteRemoved.value = Unit
                        analytics.analyticsManager.logEvent(
                            Analytic.Event.FAVORITE_REMOVED,
                            Analytic.Screen.COMPANY_DETAILS,
                            *analytics.getCompanyEntities()
                        )
                    } else {
                        favoriteAdded.value = startingPoint.startFrom != PlaceDetailsStartFrom.FAVORITES
                        analytics.analyticsManager.logEvent(
                            Analytic.Event.FAVORITE_ADDED,
                            Analytic.Screen.COMPANY_DETAILS,
                            *analytics.getCompanyEntities()
                        )
                    }
                    isFavorite = !isFavorite
                    favoriteStatusUpdated.value = Unit
                }
                is NetworkResult.Error.ServerError -> bannerError.value = PlaceDetailsBannerErrorType.FAVORITES
                is NetworkResult.Error.NetworkError -> Timber.d("makeAddOrRemoveFavoriteRequest: network error")
            }
            favoriteLoading.value = false
        }
    }

    /**
     * Requests a summary for whatever bookingFlowManager currently holds, so place, selection and
     * slot info must be set first, as onSlotSelected does. Any result other than Success counts as
     * an error and shows the BOOK banner; success opens the summary.
     */
    fun makeBookingSummaryRequest() {
        viewModelScope.launch(Dispatchers.Main) {
            bookingSummaryLoadingRequestHelper?.startLoading(true)
            bookingSummaryResult = bookingRepository.getBookingSummary(bookingFlowManager.getBookingSummaryRequest())
            hasBookingSummaryError = bookingSummaryResult !is NetworkResult.Success
            bookingSummaryLoadingRequestHelper?.stopLoading(!hasBookingSummaryError)
            if (!hasBookingSummaryError) {
                openBookingSummary.value = Unit
            } else {
                bannerError.value = PlaceDetailsBannerErrorType.BOOK
            }
        }
    }

    /**
     * Releases both loader helpers and detaches the network listener and both observers, so
     * nothing keeps referring to this view model once the screen is gone. With the listeners
     * nulled, a lazy helper first touched after this point is never created.
     */
    override fun onCleared() {
        loadingRequestHelper?.release()
        loadingRequestListener = null
        bookingSummaryLoadingRequestHelper?.release()
        bookingSummaryLoadingRequestListener = null
        networkListener?.let { connectionMonitorManager.removeListener(it) }
        networkListener = null
        favoriteObserver?.let { addToFavoritesDataHelper.favoriteUpdates.removeObserver(it) }
        favoriteObserver = null
        slotsObserver?.let { placeDetailsSlotsDataHelper.slotUpdates.removeObserver(it) }
        slotsObserver = null
    }

    /**
     * The main loading sequence. Details are fetched on the IO dispatcher only if not already
     * loaded, and stored only on success. Then either a slot page or search-based first times are
     * requested, and handleRequestSuccessfulResponse builds the list; without details the error
     * path runs instead. async followed at once by await keeps these steps strictly in order.
     * isLoading is cleared before the rating header is refreshed, because while it is true the
     * header shows a loading state.
     */
    fun makeRequests() {
        isLoading = true
        hasLoadingError = false
        viewModelScope.launch(Dispatchers.Main) {
            Timber.d("makeRequests")
            loadingRequestHelper?.startLoading(true)
            if (!isPlaceDetailsLoaded()) {
                placeDetailsResult = withContext(Dispatchers.IO) {
                    placesRepository.getPlaceDetails(getPlaceId())
                }
                Timber.d("makeRequests: place details loaded")
                (placeDetailsResult as? NetworkResult.Success)?.data?.placeDetails?.let { loadedDetails ->
                    placeDetails = loadedDetails
                    if (userSessionRepository.isLoggedIn()) {
                        val preview = loadedDetails.toPlacePreview()
                        // For a logged-in user, this keeps the three most recent places, newest
                        // last and without duplicates. Example: [A, B, C] viewing B gives [A, C,
                        // B]; viewing D gives [B, C, D].
                        userSessionRepository.recentlyViewedPlaces.update { places ->
                            (places.filter { it.id != preview.id } + listOf(preview)).takeLast(3)
                        }
                    }
                }
                // The promo row is added before any other row, so it sits at the top. It is
                // skipped when the feature flag is off, the user closed it, it is already present
                // or user bundle rows exist. handleRequestSuccessfulResponse removes it again when
                // the user has bundles.
                if (amplitudeManager.getFeatureFlags().showBundlePromo &&
                    !preferenceManager.isBundlePromoClosed() &&
                    !listables.contains(PlaceDetailsListable.BundlePromoListable)
                ) {
                    if (listables.filterIsInstance<PlaceDetailsListable.BundleApplyPlaceDetailsListable>().isEmpty()) {
                        listables.add(PlaceDetailsListable.BundlePromoListable)
                    }
                }
                if (isPlaceDetailsLoaded()) {
                    val startingPoint = startingPoint
                    if (startingPoint is PlaceDetailsStartingPointModel.PlaceIdPlaceDetailsModel.DefaultPlaceIdPlaceDetailsModel) {
                        val deeplink = startingPoint.deeplink
                        // A buy-bundle deeplink opens that bundle's details when it is found in
                        // the bundle category (id -1); an unknown bundle id is silently ignored.
                        if (deeplink is Deeplink.PlaceDetailsDeeplink.BuyBundlePlaceDetailsDeeplink) {
                            val bundle = placeDetails.serviceCategories
                                .firstOrNull { it.id == -1 }
                                ?.services
                                ?.firstOrNull { it.id == deeplink.bundleId } as? Bundle
                            if (bundle != null) {
                                openBundleDetails.value = createBundleDetailsModel(
                                    bundle.toBundleInfo(placeDetails.employeeMap),
                                    createBookingFlowPlaceInfo()
                                )
                            }
                        } else if (deeplink is Deeplink.PlaceDetailsDeeplink.ShareDynamicPlaceDetailsDeeplink) {
                            // A shared dynamic link preselects services and an employee. The
                            // confirmation screen opens only if bookingFlowManager accepts the
                            // booking start.
                            val info = BookingFlowStartBookingInfo(
                                placeDetails, deeplink.serviceIds, deeplink.employeeId, true
                            )
                            if (bookingFlowManager.startBooking(info)) {
                                openConfirmSelectedServices.value = ConfirmSelectedServicesModel(false)
                            }
                        }
                    }
                }
            }
            if (isPlaceDetailsLoaded()) {
                Timber.d("makeRequests: next job")
                // The second request depends on the display mode: slots need availability, while
                // the catalogue uses first free times. Both branches then build the list from the
                // same details response, even when that second request returned nothing.
                val nextJob = if (isDisplayAsSlots()) {
                    async(Dispatchers.Main) {
                        makeAvailabilitySlotDetailsRequest()
                        handleRequestSuccessfulResponse((placeDetailsResult as? NetworkResult.Success)?.data)
                    }
                } else {
                    async(Dispatchers.Main) {
                        makeFirstAvailableTimeRequest()
                        handleRequestSuccessfulResponse((placeDetailsResult as? NetworkResult.Success)?.data)
                    }
                }
                nextJob.await()
            } else {
                handleRequestError(placeDetailsResult as? NetworkResult.Error.ServerError)
            }
            isLoading = false
            if (isPlaceDetailsLoaded()) updateRatingHeader()
            // Reports success or failure to the loader from hasLoadingError, which
            // handleRequestError sets.
            loadingRequestHelper?.stopLoading(!hasLoadingError)
        }
    }

    /**
     * On return from a service description, the confirmation screen opens if more services are now
     * selected; otherwise the view is tracked and first free times are refreshed. Without that
     * snapshot, the same refresh runs only once details are loaded, so a resume before loading
     * does nothing.
     */
    fun onResume() {
        val countBefore = selectedServicesCountBeforeDescription
        if (countBefore != null) {
            if (countBefore < bookingFlowManager.getSelectedServicesCount()) {
                viewModelScope.launch(Dispatchers.Main) {
                    openConfirmSelectedServices.value = ConfirmSelectedServicesModel(false)
                }
            } else {
                analytics.trackScreenViewed()
                viewModelScope.launch(Dispatchers.Main) { refreshFirstAvailableTimes() }
            }
            selectedServicesCountBeforeDescription = null
        } else if (isPlaceDetailsLoaded()) {
            analytics.trackScreenViewed()
            viewModelScope.launch(Dispatchers.Main) { refreshFirstAvailableTimes() }
        }
    }

    /**
     * Re-adds the search-based section only when the new search succeeded; addSearchAvailability
     * removes the previous copy before inserting.
     */
    private suspend fun refreshFirstAvailableTimes() {
        if (makeFirstAvailableTimeRequest()) {
            synchronized(listablesLock) {
                addSearchAvailability()
                updateListables()
            }
        }
    }

    /**
     * Before loading, the preview decides when there is one. After loading, a missing or empty
     * image list gives false. With neither a preview nor details, it returns true.
     */
    fun hasImages(): Boolean {
        if (!isPlaceDetailsLoaded()) {
            placePreview?.let { return !it.images.isNullOrEmpty() }
        }
        if (isPlaceDetailsLoaded() && placeDetails.about.images.isNullOrEmpty()) return false
        return true
    }

    /**
     * Resumes the action that needed login, chosen by where the login flow began. Booking a slot
     * goes straight to the summary request, and most other origins re-emit the event that was
     * pending. Splash and employee-details origins need nothing here.
     */
    fun onLoginSuccess(origin: LoginScreenStarter.LoginFlowOrigin) {
        Timber.d("onLoginSuccess: $origin")
        when (origin) {
            is LoginScreenStarter.LoginFlowOrigin.AddToFavoritesDialog ->
                openAddToFavoritesDialog.value = origin.addToFavoritesModel
            LoginScreenStarter.LoginFlowOrigin.BookService -> bookServiceAfterLogin.value = Unit
            is LoginScreenStarter.LoginFlowOrigin.BookSlot -> onSlotSelected(origin.slot)
            LoginScreenStarter.LoginFlowOrigin.BuyBundle -> buyBundleAfterLogin.value = Unit
            LoginScreenStarter.LoginFlowOrigin.AddToFavorites -> {
                if (!d.a(ValidClickInterval.SHORT)) {
                    Timber.d("onLoginSuccess: add to favorites")
                    makeAddOrRemoveFavoriteRequest()
                }
            }
            is LoginScreenStarter.LoginFlowOrigin.ConfirmSelectedServices ->
                openConfirmSelectedServices.value = origin.model
            LoginScreenStarter.LoginFlowOrigin.SelectEmployee -> openSelectEmployee.value = Unit
            is LoginScreenStarter.LoginFlowOrigin.Waitlist -> openWaitlist.value = origin.slot
            is LoginScreenStarter.LoginFlowOrigin.Splash,
            is LoginScreenStarter.LoginFlowOrigin.EmployeeDetails -> Unit
        }
    }

    /**
     * Cuts the slots section out of listables, from the filter row up to but not including the tab
     * header after it. That header is the reviews tab, or the about tab when reviews are hidden.
     * The employees tab never lies between, because slots mode does not add it. It returns the
     * filter row's index and whether a load-more row was loading. When either boundary is missing
     * it returns a default PreviousSlotsInfo, whose position the callers compare with -1.
     */
    fun removeSlotsSection(): PreviousSlotsInfo {
        val filterIndex = listables.indexOfFirst { it is PlaceDetailsListable.FilterCheckPlaceDetailsListable }
        if (filterIndex == -1) return PreviousSlotsInfo()
        val nextSectionIndex = listables.indexOfLast { listable ->
            listable is PlaceDetailsListable.SectionPlaceDetailsListable.TabSectionPlaceDetailsListable &&
                (!areReviewsHidden() && listable.tabType == PlaceDetailsTabType.REVIEWS ||
                    areReviewsHidden() && listable.tabType == PlaceDetailsTabType.ABOUT)
        }
        if (nextSectionIndex == -1) return PreviousSlotsInfo()
        val loadMoreListable = listables.lastOrNull {
            it is PlaceDetailsListable.LoadMoreDaysPlaceDetailsListable
        } as? PlaceDetailsListable.LoadMoreDaysPlaceDetailsListable
        val isLoadingMore = loadMoreListable?.isLoading ?: false
        listables.subList(filterIndex, nextSectionIndex).clear()
        return PreviousSlotsInfo(filterIndex, isLoadingMore)
    }

    /**
     * Recomputes tabPositions from the current rows before publishing the list, so it must follow
     * every change to listables for tab indexes to stay correct.
     */
    fun updateListables() {
        tabPositions.clear()
        listables.forEachIndexed { index, listable ->
            if (listable is PlaceDetailsListable.SectionPlaceDetailsListable.TabSectionPlaceDetailsListable) {
                tabPositions.add(Pair(index, listable.tabType))
            }
        }
        listablesEvent.setListValue(listables)
    }

    /**
     * Marks one slot as waitlisted in both the current rows and availabilityDays, so a later
     * rebuild by addSlots keeps the mark. Both collections are replaced by new instances rather
     * than edited in place. It does not call updateListables itself.
     */
    fun markSlotAsInWaitlist(slotId: String) {
        listables = listables.map { listable ->
            if (listable is PlaceDetailsListable.SlotPlaceDetailsListable &&
                slotId == listable.availabilitySlotDetails.slotId
            ) {
                listable.copy(inWaitlist = true)
            } else {
                listable
            }
        } as MutableList<PlaceDetailsListable>
        availabilityDays = LinkedHashMap(availabilityDays.mapValues { (_, day) ->
            AvailabilityDayDetails(
                day.isFullyBooked,
                day.slots.map { slot -> if (slot.slotId == slotId) slot.copy(inWaitlist = true) else slot },
                day.isExpanded
            )
        })
    }

    /**
     * Appends one row per entry to the given list. Services get a row with their formatted info,
     * bundles get a bundle row built with employeeMap, and any other kind is skipped.
     */
    fun addServices(
        listables: MutableList<PlaceDetailsListable>,
        servicesOrBundles: List<ServiceOrBundle>,
        employeeMap: Map<Int, EmployeeDetails>
    ) {
        for (serviceOrBundle in servicesOrBundles) {
            if (serviceOrBundle is Service) {
                val info = serviceOrBundle.toServiceInfo(resources, getTimezone(), null, null)
                listables.add(PlaceDetailsListable.ServicePlaceDetailsListable(info))
                continue
            }
            if (serviceOrBundle is Bundle) {
                val info = serviceOrBundle.toBundleInfo(employeeMap)
                listables.add(PlaceDetailsListable.BundlePlaceDetailsListable(info))
            }
        }
    }

    /**
     * Inserts one row per shown slot starting at position and returns the index after the last
     * inserted row, where addSlots continues. A slot is skipped when the filter hides it as full,
     * or when its service or employee is missing from the loaded details. Capacity sets the
     * status: 0 is fully booked, 1 to 3 limited, above 3 available. For example, capacity 2 gives
     * LIMITED.
     */
    fun addSlotListables(
        slots: List<AvailabilitySlotDetails>,
        services: List<Service>,
        details: PlaceDetails,
        position: Int
    ): Int {
        var index = position
        for (slot in slots) {
            val isFullyBooked = slot.capacity == 0
            if (showOnlyFreeTimes && isFullyBooked) continue
            val service = services.firstOrNull { it.id == slot.serviceId } ?: continue
            val employee = details.employees?.firstOrNull { it.id == slot.employeeId } ?: continue
            val capacityStatus = when {
                isFullyBooked -> CapacityStatus.FULLY_BOOKED
                slot.capacity <= 3 -> CapacityStatus.LIMITED
                else -> CapacityStatus.AVAILABLE
            }
            val timeToDisplay = FormatUtils.formatTime(DateTimeUtils.toLocalDateTime(slot.fromDateTime, getTimezone()))
            val waitlistEnabled = details.placeSettings.isWaitlistEnabled
            val inWaitlist = slot.inWaitlist == true
            val tags = createSlotTags(timeToDisplay, capacityStatus, waitlistEnabled, inWaitlist, slot.capacity, d(13))
            // When a final price exists, it is shown with the regular price as the original;
            // otherwise the regular price is shown alone.
            val finalPriceLabel = service.finalPriceLabel ?: service.priceLabel
            val originalPriceLabel = if (service.finalPriceLabel != null) service.priceLabel else null
            listables.add(
                index++,
                PlaceDetailsListable.SlotPlaceDetailsListable(
                    slot,
                    timeToDisplay,
                    SlotCapacityInfo(capacityStatus, slot.capacity),
                    service.name,
                    service.supportsWellnessCard,
                    employee.aboutEmployee.name,
                    service.durationLabel,
                    finalPriceLabel,
                    originalPriceLabel,
                    service.description,
                    !hasVisibleEmployees(details),
                    waitlistEnabled,
                    inWaitlist,
                    tags
                )
            )
        }
        return index
    }

    /**
     * Loaded details decide once present. Before that, only an explicit false in the preview hides
     * reviews, so missing preview settings count as visible.
     */
    fun areReviewsHidden() =
        if (isPlaceDetailsLoaded()) placeDetails.placeSettings.displayReviews.not()
        else placePreview?.placeSettings?.displayReviews == false

    /**
     * Called only in slots mode, where no service catalogue is shown. It adds a titled section
     * with every entry of the bundle category, and nothing when that category is missing or empty.
     */
    fun addBundles() {
        // The category with id -1 holds the bundles
        val bundlesCategory = placeDetails.serviceCategories.firstOrNull { it.id == -1 } ?: return
        val services = bundlesCategory.services
        if (!services.isNullOrEmpty()) {
            listables.add(
                PlaceDetailsListable.SectionPlaceDetailsListable.DefaultListSectionPlaceDetailsListable(
                    resources.getString(R.string.booking_details_bundle)
                )
            )
            addServices(listables, services, placeDetails.employeeMap)
        }
    }

    /**
     * Builds the search-based section from the latest search result for this place. Services
     * appear only when they have a first free time and a match in the loaded catalogue, while
     * bundles in the result are always shown. The section goes right after the last promotion row,
     * or at the top if there is none. Afterwards the services tab is retitled to all services.
     */
    fun addSearchAvailability() {
        val searchResults = (searchResultsResult as? NetworkResult.Success)?.data?.searchResults ?: return
        val serviceAvailabilityList =
            searchResults.firstOrNull { it.id == getPlaceId() }?.serviceAvailabilityList ?: return
        val availableIds = serviceAvailabilityList.map { it.id }
        val matchingServices = placeDetails.serviceCategories
            .mapNotNull { it.services }
            .flatten()
            .filter { availableIds.contains(it.id) || it is Bundle }
        if (matchingServices.isEmpty()) return
        // Remove the previously added search section
        val firstSectionIndex = listables.indexOfFirst {
            it is PlaceDetailsListable.SectionPlaceDetailsListable.DefaultListSectionPlaceDetailsListable
        }
        val servicesTabIndex = listables.indexOfFirst {
            it is PlaceDetailsListable.SectionPlaceDetailsListable.TabSectionPlaceDetailsListable &&
                it.tabType == PlaceDetailsTabType.SERVICES
        }
        // On the first build the services tab is not in the list yet, so nothing is removed. On
        // later builds, the old section from its header up to the services tab is cleared.
        if (firstSectionIndex >= 0 && servicesTabIndex > 0) {
            listables.subList(firstSectionIndex, servicesTabIndex).clear()
        }
        val lastPromotionIndex = listables.indexOfLast { it is PlaceDetailsListable.PromotionPlaceDetailsListable }
        // Example: with the rows [gift card, value card] at the top, the section starts at index
        // 2.
        var index = if (lastPromotionIndex != -1) lastPromotionIndex + 1 else 0
        val startingPoint = startingPoint
        if (startingPoint is PlaceDetailsStartingPointModel.PlacePreviewPlaceDetailsModel.ResultsPlacePreviewPlaceDetailsModel) {
            val searchQuery = startingPoint.searchQuery
            // Date and time are shown only for a non-blank query with a selected date filter:
            // either the next-free-times label or a formatted date followed by the time of day.
            val showDateTime = !searchQuery.isBlank() && startingPoint.dateTimeFilter.isSelected()
            val title = resources.getString(R.string.based_on_your_search)
            listables.add(
                index++,
                PlaceDetailsListable.SectionPlaceDetailsListable.DefaultListSectionPlaceDetailsListable(title)
            )
            if (!searchQuery.isBlank()) {
                val dateTimeText = if (!showDateTime) {
                    null
                } else if (startingPoint.dateTimeFilter.isNextFreeTimes) {
                    resources.getString(R.string.next_free_times)
                } else {
                    val date = startingPoint.dateTimeFilter.date.formatSearchDate(
                        DateTimeUtils.getZoneId(getTimezone()), resources, true
                    )
                    "$date, ${startingPoint.dateTimeFilter.timeOfDay.toLabel(resources)}"
                }
                listables.add(index++, PlaceDetailsListable.SearchQueryPlaceDetailsListable(searchQuery, dateTimeText))
            }
        }
        for (serviceOrBundle in serviceAvailabilityList) {
            if (serviceOrBundle is Service) {
                val firstAvailable = serviceOrBundle.availability?.firstOrNull()?.toLocalDateTime() ?: continue
                val service = matchingServices.firstOrNull { it.id == serviceOrBundle.id } as? Service ?: continue
                val localTime = DateTimeUtils.toTimezone(firstAvailable, getTimezone())
                val info = service.toServiceInfo(resources, getTimezone(), null, null)
                val availableTime = FormatUtils.formatFirstAvailableTime(resources, localTime)
                listables.add(index++, PlaceDetailsListable.ServiceAvailabilityPlaceDetailsListable(info, availableTime))
            } else if (serviceOrBundle is Bundle) {
                val info = serviceOrBundle.toBundleInfo(placeDetails.employeeMap)
                listables.add(index++, PlaceDetailsListable.BundlePlaceDetailsListable(info))
            }
        }
        // On the first build this tab does not exist yet; addPlaceDetailsListables then picks the
        // title from whether availability rows are present.
        val servicesTabPosition = listables.indexOfFirst {
            it is PlaceDetailsListable.SectionPlaceDetailsListable.TabSectionPlaceDetailsListable &&
                it.tabType == PlaceDetailsTabType.SERVICES
        }
        if (servicesTabPosition != -1) {
            val servicesTab =
                listables[servicesTabPosition] as PlaceDetailsListable.SectionPlaceDetailsListable.TabSectionPlaceDetailsListable
            val title = resources.getString(R.string.all_services).capitalizeFirstLetter()
            listables[servicesTabPosition] = servicesTab.copy(title = title)
        }
    }

    /**
     * Appends the tabbed body in fixed order: services (slots or categories), employees, reviews,
     * about with description, associations, photos and certificates, then details and contact.
     * removeSlotsSection and addSearchAvailability depend on this tab order.
     */
    fun addPlaceDetailsListables(details: PlaceDetails) {
        val hasServiceAvailability =
            listables.indexOfFirst { it is PlaceDetailsListable.ServiceAvailabilityPlaceDetailsListable } != -1
        // If search availability rows were already added above, this tab is titled all services;
        // otherwise it is titled book a service.
        val servicesTitle =
            if (hasServiceAvailability) resources.getString(R.string.all_services).capitalizeFirstLetter()
            else resources.getString(R.string.book_a_service)
        listables.add(
            PlaceDetailsListable.SectionPlaceDetailsListable.TabSectionPlaceDetailsListable(
                servicesTitle, PlaceDetailsTabType.SERVICES
            )
        )
        if (details.serviceCategories.isNotEmpty()) {
            if (isDisplayAsSlots()) {
                // In slots mode the slot section is inserted at the current end of the list.
                addSlots(details, listables.lastIndex + 1)
            } else {
                details.serviceCategories.forEachIndexed { index, serviceCategory ->
                    // Show the first category if there is no service availability section
                    val initiallyShown = !hasServiceAvailability && index == 0
                    val employeeMap = details.employeeMap
                    // A missing or empty service list counts as bundles only, because all over an
                    // empty list is true.
                    val onlyBundles = (serviceCategory.services ?: emptyList()).all { it is Bundle }
                    listables.add(
                        PlaceDetailsListable.ServiceCategoryPlaceDetailsListable(
                            serviceCategory.id,
                            serviceCategory.name,
                            initiallyShown,
                            onlyBundles
                        )
                    )
                    if (initiallyShown) {
                        serviceCategory.services?.let { addServices(listables, it, employeeMap) }
                    }
                }
            }
        } else {
            listables.add(
                PlaceDetailsListable.InfoPlaceDetailsListable(resources.getString(R.string.no_services_available))
            )
        }
        if (hasVisibleEmployees(details) && !isDisplayAsSlots()) {
            val employeesAlias = details.about.employeesAlias
            val title =
                if (!employeesAlias.isNullOrBlank()) employeesAlias.capitalizeFirstLetter()
                else resources.getString(R.string.employees)
            listables.add(
                PlaceDetailsListable.SectionPlaceDetailsListable.TabSectionPlaceDetailsListable(
                    title, PlaceDetailsTabType.EMPLOYEES
                )
            )
            // An employee row is clickable only when there is more to show: a description, an
            // available rating or certificates.
            details.employees?.forEach { employee ->
                val isClickEnabled = employee.aboutEmployee.description != null ||
                    GeneralHelper.isRatingAvailable(employee.ratingSummary) ||
                    !employee.certificates.isNullOrEmpty()
                listables.add(
                    PlaceDetailsListable.EmployeePlaceDetailsListable(
                        employee.id,
                        employee.aboutEmployee,
                        employee.ratingSummary,
                        employee.isBookable,
                        employee.employeeSettings,
                        !employee.certificates.isNullOrEmpty(),
                        isClickEnabled
                    )
                )
            }
        }
        if (!areReviewsHidden()) {
            listables.add(
                PlaceDetailsListable.SectionPlaceDetailsListable.TabSectionPlaceDetailsListable(
                    resources.getString(R.string.ratings_and_reviews), PlaceDetailsTabType.REVIEWS
                )
            )
            val reviewSummary = details.reviewSummary
            var hasLatestReviews = false
            if (reviewSummary != null) {
                val ratingInfo = createRatingInfo(
                    reviewSummary.ratingSummary.score,
                    reviewSummary.ratingSummary.ratingCount,
                    reviewSummary.ratingCounts
                )
                // The rating row needs isRatingAvailable to accept the summary, but latest reviews
                // need more than four written reviews. With four or fewer, the no-reviews message
                // appears even if a rating row was added.
                if (GeneralHelper.isRatingAvailable(reviewSummary.ratingSummary)) {
                    listables.add(PlaceDetailsListable.RatingPlaceDetailsListable(ratingInfo))
                }
                val reviewCount = reviewSummary.reviewCount
                if (reviewCount != null && reviewCount > 4) {
                    hasLatestReviews = true
                    listables.add(
                        PlaceDetailsListable.MediumTitlePlaceDetailsListable(
                            resources.getString(R.string.place_details_latest_reviews)
                        )
                    )
                    val reviewsCount = reviewSummary.reviewCounts.total(null)
                    val ratingsCount = reviewSummary.ratingCounts.total(null)
                    listables.add(
                        PlaceDetailsListable.ReviewDescriptionPlaceDetailsListable(
                            resources.getString(
                                R.string.reviews_x_from_y,
                                resources.getQuantityString(R.plurals.count_reviews, reviewsCount, reviewsCount),
                                resources.getQuantityString(R.plurals.count_ratings, ratingsCount, ratingsCount)
                            )
                        )
                    )
                    // One timestamp is shared by every review row, so their relative dates agree.
                    val now = DateTimeUtils.nowLocalDateTime()
                    val canBookEmployee = hasVisibleEmployees(details) && !isDisplayAsSlots()
                    reviewSummary.topReviewsSlice?.authoredReviews?.forEach { review ->
                        val reviewWithImage = review.withPlaceImage(details.about.profileImageURL)
                        val bookedEmployeeId = review.bookedEmployeeId()
                        val employee = details.employees?.firstOrNull {
                            bookedEmployeeId != null && it.id == bookedEmployeeId
                        }
                        val reviewEmployeeIsBookable = employee != null && isBookableEmployee(employee, details)
                        listables.add(
                            PlaceDetailsListable.ReviewPlaceDetailsListable(
                                reviewWithImage, now, canBookEmployee, reviewEmployeeIsBookable
                            )
                        )
                    }
                    // A next token means more reviews exist on the server, so a row leading to all
                    // reviews is added.
                    if (reviewSummary.topReviewsSlice?.nextToken != null) {
                        listables.add(PlaceDetailsListable.AllReviewsPlaceDetailsListable)
                    }
                }
            }
            if (!hasLatestReviews) {
                listables.add(
                    PlaceDetailsListable.InfoPlaceDetailsListable(resources.getString(R.string.there_are_no_reviews))
                )
            }
        }
        listables.add(
            PlaceDetailsListable.SectionPlaceDetailsListable.TabSectionPlaceDetailsListable(
                resources.getString(R.string.about_the_company), PlaceDetailsTabType.ABOUT
            )
        )
        val aboutTheCompany = buildDescription(details)
        if (aboutTheCompany.isNotEmpty()) {
            listables.add(PlaceDetailsListable.DescriptionPlaceDetailsListable(aboutTheCompany))
        }
        details.about.associations?.forEach { association ->
            listables.add(
                PlaceDetailsListable.AssociationPlaceDetailsListable(
                    association.imageURL,
                    association.title,
                    association.readMoreURL
                )
            )
        }
        // Details are loaded at this point, so the place's own images are used.
        val images = if (hasImages()) getImages() else null
        if (images != null) {
            listables.add(PlaceDetailsListable.PhotosGalleryPlaceDetailsListable(images))
        }

        // Certificates are listed only when employees are not hidden and at least one has
        // certificates. Each certificate becomes a row with its employee's name, and a blank title
        // falls back to a generic label.
        if (!details.placeSettings.hideEmployees) {
            val firstIndex = details.employees?.indexOfFirst { !it.certificates.isNullOrEmpty() }
            if (firstIndex != null && firstIndex != -1) {
                listables.add(
                    PlaceDetailsListable.SectionPlaceDetailsListable.SmallSectionPlaceDetailsListable(
                        resources.getString(R.string.certificates)
                    )
                )
                listables.add(
                    PlaceDetailsListable.DescriptionPlaceDetailsListable(
                        resources.getString(R.string.certificate_section_description)
                    )
                )
                details.employees?.forEach { employee ->
                    employee.certificates?.forEach { certificate ->
                        var title = certificate.title.trim()
                        if (title.isEmpty()) {
                            title = resources.getString(R.string.certificate)
                        }
                        listables.add(
                            PlaceDetailsListable.CertificatePlaceDetailsListable(
                                title,
                                certificate.url,
                                certificate.mimeType,
                                employee.aboutEmployee.name
                            )
                        )
                    }
                }
            }
        }

        listables.add(
            PlaceDetailsListable.SectionPlaceDetailsListable.SmallSectionPlaceDetailsListable(
                resources.getString(R.string.details_and_contact)
            )
        )

        val timezone = getTimezone()
        val about = details.about
        // A weekly schedule or extra schedule info counts as opening-hour detail. Only when
        // neither was added is the free-text program shown.
        var hasOpeningHoursDetail = false
        val weeklySchedule = about.weeklySchedule
        if (weeklySchedule != null) {
            val scheduleHelper = PlaceDetailsWeekScheduleHelper(timezone, resources, weeklySchedule)
            if (scheduleHelper.isScheduleAvailable()) {
                val schedule = scheduleHelper.getSchedule()
                if (schedule != null) {
                    listables.add(
                        PlaceDetailsListable.ContactPlaceDetailsListable.WorkScheduleContactPlaceDetailsListable(
                            schedule, false
                        )
                    )
                    hasOpeningHoursDetail = true
                }
            }
        }
        val scheduleExtraInfo = about.scheduleExtraInfo
        if (!scheduleExtraInfo.isNullOrEmpty()) {
            listables.add(
                PlaceDetailsListable.ContactPlaceDetailsListable.WorkScheduleInfoContactPlaceDetailsListable(
                    resources.getString(R.string.opening_hours_other_information),
                    scheduleExtraInfo
                )
            )
            hasOpeningHoursDetail = true
        }

        if (!hasOpeningHoursDetail) {
            val program = about.program
            if (!program.isNullOrBlank()) {
                listables.add(
                    PlaceDetailsListable.ContactPlaceDetailsListable.OpeningHoursContactPlaceDetailsListable(
                        resources.getString(R.string.opening_hours),
                        program
                    )
                )
            }
        }

        details.contact.phones?.forEach { phone ->
            listables.add(PlaceDetailsListable.ContactPlaceDetailsListable.PhoneNumberContactPlaceDetailsListable(phone))
        }
        details.contact.emails?.forEach { email ->
            listables.add(PlaceDetailsListable.ContactPlaceDetailsListable.EmailContactPlaceDetailsListable(email))
        }
        details.contact.websites?.forEach { website ->
            listables.add(PlaceDetailsListable.ContactPlaceDetailsListable.WebsiteContactPlaceDetailsListable(website))
        }
        // Address, map image and directions all need a location; without one, no address row is
        // added even if an address exists.
        if (details.contact.location != null) {
            details.contact.address?.let { address ->
                listables.add(
                    PlaceDetailsListable.ContactPlaceDetailsListable.AddressContactPlaceDetailsListable(address)
                )
            }
            val location = details.contact.location
            if (location != null) {
                val mapImageUrl = RequestUtils.getStaticMapUrl(resources, location)
                listables.add(PlaceDetailsListable.MapImagePlaceDetailsListable(mapImageUrl))
            }
            listables.add(PlaceDetailsListable.DirectionsPlaceDetailsListable)
        }
    }

    /**
     * Adds a gift-card row and a value-card row, each only when its URL is non-blank.
     * addSearchAvailability later inserts its section after the last of these.
     */
    fun addPromotions() {
        val giftCardUrl = placeDetails.giftCardUrl
        if (!giftCardUrl.isNullOrBlank()) {
            listables.add(PlaceDetailsListable.PromotionPlaceDetailsListable.GiftCardPromotionPlaceDetailsListable(giftCardUrl))
        }
        val valueCardUrl = placeDetails.valueCardUrl
        if (!valueCardUrl.isNullOrBlank()) {
            listables.add(PlaceDetailsListable.PromotionPlaceDetailsListable.ValueCardPromotionPlaceDetailsListable(valueCardUrl))
        }
    }

    /**
     * Hidden when reviews are hidden. When a preview has a rating summary, the rating count (read
     * from details once they are loaded) decides between score-and-count and no reviews. Otherwise
     * a load in progress shows the loading state. After that, a count above four shows score and
     * count, a smaller count with written reviews shows the review count, and anything else shows
     * no reviews. Example: 3 ratings and 2 reviews give RatingHeaderReviews(2), while 5 ratings
     * give score and count.
     */
    fun updateRatingHeader() {
        if (hasPlaceInfo().not()) return
        val ratingHeaderType: PlaceDetailsRatingHeaderType = when {
            areReviewsHidden() -> PlaceDetailsRatingHeaderType.RatingHeaderHidden
            placePreview?.ratingSummary != null -> getRatingCount()?.let {
                if (it > 0) PlaceDetailsRatingHeaderType.RatingHeaderScoreAndCount(getRatingScore(), it)
                else PlaceDetailsRatingHeaderType.RatingHeaderNoReviews
            } ?: PlaceDetailsRatingHeaderType.RatingHeaderNoReviews
            isLoading -> PlaceDetailsRatingHeaderType.RatingHeaderLoading
            else -> {
                val reviews = placeDetails.reviewSummary?.reviewCounts?.total(null)
                getRatingCount()?.let {
                    if (it > 4) PlaceDetailsRatingHeaderType.RatingHeaderScoreAndCount(getRatingScore(), it)
                    else if (reviews != null && reviews > 0) PlaceDetailsRatingHeaderType.RatingHeaderReviews(reviews)
                    else PlaceDetailsRatingHeaderType.RatingHeaderNoReviews
                } ?: PlaceDetailsRatingHeaderType.RatingHeaderNoReviews
            }
        }
        ratingHeader.value = ratingHeaderType
    }

    /**
     * Adds the related places last, as result cards under an other-addresses header; a null or
     * empty list adds nothing.
     */
    fun addRelatedPlaces(relatedPlaces: List<PlacePreview>?) {
        if (relatedPlaces.isNullOrEmpty()) return
        val titleText = resources.getString(R.string.other_addresses)
        listables.add(PlaceDetailsListable.SectionPlaceDetailsListable.SeparatedListSectionPlaceDetailsListable(titleText))

        relatedPlaces.forEach { placePreview ->
            val result = placePreview.toBigResultCommonListable(resources, null, false)
            listables.add(PlaceDetailsListable.RelatedPlaceDetailsListable(result))
        }
    }
}
