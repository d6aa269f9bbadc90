/*
 * Drives a place screen. It keeps one top-level PlaceUiState and separate Compose states for the
 * services, employees, rating and about tabs. On creation it launches fetchData, which loads the
 * place details, fills each tab state in turn, turns any deeplink into a navigation or a dialog,
 * and returns the new top-level state for the caller to assign. The private placeDetails field is
 * set by that load, and many later actions (booking, bundles, slot details, favorites) read it and
 * return early or null until it exists. Actions that need an account check the session first; when
 * logged out they put an AskToLoginDialog into uiState instead. Navigation requests are posted as
 * userDrivenNavigation for the screen to act on.
 */
package se.soltador.app.screen.place.v2.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.R
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.defaultStringProvider
import se.soltador.app.common.model.BookingFlowPlaceInfo
import se.soltador.app.common.model.BookingFlowSelection
import se.soltador.app.common.model.BookingFlowSlotInfo
import se.soltador.app.common.model.BookingFlowStartBookingInfo
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.Bundle
import se.soltador.app.common.model.Deeplink
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.ServiceInfo
import se.soltador.app.common.model.ServiceOrBundle
import se.soltador.app.common.model.buildInfo
import se.soltador.app.common.model.toCompanyInfoAnalytics
import se.soltador.app.common.model.toInstagramMediaItem
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.feature.search.shared.network.SearchRepository
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.repository.ads.AdRepository
import se.soltador.app.repository.bundles.BundlesRepository
import se.soltador.app.repository.favorites.FavoritesRepository
import se.soltador.app.repository.userprofile.UserRefreshRepository
import se.soltador.app.repository.waitlist.WaitlistRepository
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.booking.v2.common.model.BundleServiceSectionViewData
import se.soltador.app.screen.booking.v2.common.model.CheckoutV2Manager
import se.soltador.app.screen.booking.v2.common.model.PlaceInfo
import se.soltador.app.screen.common.adapter.SlotCapacityInfo
import se.soltador.app.screen.place.description.service.ServiceDescriptionButtonType
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.app.screen.place.placedetails.adapter.BundleInfo
import se.soltador.app.screen.place.placedetails.adapter.EmployeeDisplayInfo
import se.soltador.app.screen.place.v2.PlaceAnalytics
import se.soltador.app.screen.place.v2.PlaceArgs
import se.soltador.app.screen.place.v2.PlaceModalDestinations
import se.soltador.app.screen.place.v2.api.PlaceRepository
import se.soltador.app.screen.place.v2.placeScreen
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.TabConfig
import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.components.calendar.model.CalendarTimeOfDay
import se.soltador.design.model.toRatingInfo
import se.soltador.design.mp.components.util.LoadingState
import timber.log.Timber

/**
 * Every collaborator except args has a default, so only args is required. analyticsManager is not
 * kept as a property and is reached only through the PlaceAnalytics wrapper built below.
 */
class PlaceViewModel(
    val args: PlaceArgs,
    val placeRepository: PlaceRepository = PlaceRepository(),
    val waitlistRepository: WaitlistRepository = DependencyProvider.provideWaitlistRepository(),
    val searchRepository: SearchRepository = SearchRepository(),
    val bundlesRepository: BundlesRepository = BundlesRepository(),
    val userRefreshRepository: UserRefreshRepository = DependencyProvider.provideUserRefreshRepository(),
    val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository(),
    val favoritesRepository: FavoritesRepository = FavoritesRepository(),
    val bookingFlowManager: BookingFlowManager = DependencyProvider.provideBookingFlowManager(),
    private val stringProvider: StringProvider = defaultStringProvider,
    val adRepository: AdRepository = DependencyProvider.provideAdRepository(),
    private val applicationScope: CoroutineScope = DependencyProvider.provideApplicationScope(),
    analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager(),
) : ViewModel() {

    /**
     * Starts in INITIAL_LOADING with the partial place from args, so the header has data before
     * the network answers. It has one tab per entry of iconResIds, each labeled through
     * stringProvider and using its position as the index. fetchData later rebuilds this tab list
     * and may switch to the list without employees.
     */
    var uiState: PlaceUiState by mutableStateOf(
        PlaceUiState(
            place = args.partialPlaceDetails,
            isSistaMinuten = args.isSistaMinuten,
            shareUrl = null,
            isFavorite = false,
            tabs = iconResIds.mapIndexed { index, iconRes ->
                TabConfig(stringProvider.getString(iconRes), index, 0)
            },
            selectedTab = 0,
            employeeClickableMap = emptyMap(),
            userDrivenNavigation = null,
            hasError = false,
            errorMessage = null,
            dialogToShow = null,
            hasLoadedAllContent = false,
            loadingState = LoadingState.INITIAL_LOADING,
        ),
    )

    /**
     * content stays null until the first successful fetchData. scrollIndexForTab treats null
     * content as a base position of 2.
     */
    var serviceUiState: PlaceServiceUiState by mutableStateOf(
        PlaceServiceUiState(
            place = args.partialPlaceDetails,
            isSistaMinuten = args.isSistaMinuten,
            content = null,
        ),
    )

    /**
     * Held as a plain MutableState, so readers use .value. showEmployees starts true, so until the
     * load completes scrollIndexForTab still counts an employee header.
     */
    val employeeUiState: MutableState<PlaceEmployeeUiState> = mutableStateOf(
        PlaceEmployeeUiState(
            place = args.partialPlaceDetails,
            employees = emptyList(),
            showEmployees = true,
        ),
    )

    /**
     * Starts from defaults and is replaced with a copy on each successful fetchData.
     */
    val ratingTabUiState: MutableState<PlaceRatingTabUiState> = mutableStateOf(PlaceRatingTabUiState())

    val aboutTabUiState: MutableState<PlaceAboutTabUiState> = mutableStateOf(PlaceAboutTabUiState())

    /**
     * Read on every successful fetchData, so a reload resolves the same deeplink again and can
     * post its navigation or dialog again.
     */
    private val deeplink: Deeplink.PlaceDetailsDeeplink? = args.deeplink

    /**
     * Starts null; this class neither reads nor assigns it.
     */
    var loginInitiator: PlaceLoginInitiator? = null

    /**
     * Set only by a successful fetchData. A failed load keeps whatever value was there before.
     */
    private var placeDetails: PlaceDetails? = null

    /**
     * The lambda is evaluated when an event is sent, so events use the latest placeDetails. Before
     * the first load it yields null and events carry no company entities.
     */
    private val analytics = PlaceAnalytics({ placeDetails?.toCompanyInfoAnalytics() }, analyticsManager)

    init {
        // fetchData returns the state rather than setting it, so the assignment here publishes the
        // result once the network call finishes.
        viewModelScope.launch {
            uiState = fetchData(args.placeId, args.isSistaMinuten)
        }
    }

    /**
     * Works only while the services tab is showing CalendarDays. It takes the first slot, across
     * all loaded days, whose slotKey equals slotId. An unknown id or another content type does
     * nothing.
     */
    fun selectSlotById(slotId: String) {
        val currentContent = serviceUiState.content
        if (currentContent !is PlaceServiceTabContent.CalendarDays) return
        val item = currentContent.days.firstNotNullOfOrNull { day ->
            day.slots.find { it.slotKey == slotId }
        }
        if (item != null) {
            selectSlot(item)
        }
    }

    private fun storeRaketenId(placeId: Int, raketenId: Int) {
        // Launched on applicationScope rather than viewModelScope, so the write is not cancelled
        // when this ViewModel is cleared.
        applicationScope.launch {
            userSessionRepository.storeRaketenConversion(placeId, raketenId)
        }
    }

    /**
     * On success this writes the four tab states directly as side effects, then returns a copy of
     * uiState for the caller to assign. On any non-Success result it returns the current uiState
     * with hasError set and loading stopped, and leaves the tab states and placeDetails unchanged.
     */
    suspend fun fetchData(placeId: Int, isSistaMinuten: Boolean): PlaceUiState {
        val result = placeRepository.dataSource.getPlaceDetails(placeId, isSistaMinuten)
        if (result is NetworkResult.Success) {
            val data = result.data

            val placeDetails = data.placeDetails
            // Assigned before the analytics block below, because the analytics listener reads this
            // field to build the company entities.
            this.placeDetails = placeDetails
            val partialPlaceDetails = placeDetails.toPartialPlaceDetails()
            val canShowEmployees = shouldShowEmployees(placeDetails)
            val hasBundles = placeDetails.placeSettings.bundles == true
            // Bundles are fetched only for a logged-in user outside isSistaMinuten mode and only
            // when the place setting is exactly true. A null setting counts as false.
            val shouldLoadBundles = userSessionRepository.isLoggedIn() && !isSistaMinuten && hasBundles

            // The tracked flag lives on the PlaceAnalytics instance, so company_viewed is sent
            // once per ViewModel even when fetchData runs again after a reload or a waitlist join.
            if (!analytics.tracked) {
                analytics.tracked = true
                analytics.analyticsManager.trackEvent(
                    eventName = "company_viewed",
                    screen = placeScreen,
                    *(analytics.listener.companyInfoAnalytics()?.let { AnalyticsUtils.toEntities(it) }
                        ?: emptyArray<AnalyticEntity>()),
                )
            }

            if (userSessionRepository.isLoggedIn()) {
                // Keeps the three most recently viewed places, newest first
                val recentPlace = placeDetails.toPartialPlaceDetails()
                // Example: with stored places [B, A, C], viewing A gives [A, B, C]; with [B, C,
                // D], viewing A gives [A, B, C] and D drops off.
                userSessionRepository.recentPlaces.update { places ->
                    (listOf(recentPlace) + places.filter { it.id != recentPlace.id }).take(3)
                }
            }
            val raketenId = args.raketenId
            // Runs on every successful load, including reloads, so the conversion is stored again
            // each time.
            if (raketenId != null) {
                storeRaketenId(placeId, raketenId)
            }

            val serviceState = serviceUiState
            val searchParams = args.searchParams
            // Bundles are awaited before the services content is built, because both CalendarDays
            // and ServiceCategories carry them as purchasedBundles.
            val bundles = if (shouldLoadBundles) bundlesRepository.getBundles(placeId) else emptyList()


            // Services tab
            val serviceTabContent = aggregateServiceTabContents(searchParams, placeDetails, bundles, isSistaMinuten = isSistaMinuten)
            // Replaces content entirely, so expanded categories and extra calendar days loaded
            // earlier return to the defaults chosen in aggregateServiceTabContents.
            serviceUiState = serviceState.copy(
                place = partialPlaceDetails,
                content = serviceTabContent,
                isSistaMinuten = isSistaMinuten,
            )


            // Employees tab
            val employeesIntermediateState = employeeUiState.value
            // A null employee list becomes empty. showEmployees comes from shouldShowEmployees,
            // which also decides which tab list is used further down.
            employeeUiState.value = employeesIntermediateState.copy(
                employees = data.placeDetails.employees.orEmpty(),
                showEmployees = canShowEmployees,
            )


            // Rating tab
            val ratingTabsState = ratingTabUiState.value
            val ratingSummary = placeDetails.reviewSummary

            // ratingInfo is null when the place has no review summary. hasNextToken is true only
            // when the top-reviews slice carries a nextToken, which marks more reviews to page in.
            ratingTabUiState.value = ratingTabsState.copy(
                ratingInfo = ratingSummary?.run {
                    toRatingInfo(
                        ratingSummary.ratingSummary.score,
                        ratingSummary.ratingSummary.ratingCount,
                        ratingSummary.ratingCounts,
                    )
                },
                ratings = ratingSummary?.topReviewsSlice?.authoredReviews.orEmpty(),
                hasNextToken = ratingSummary?.topReviewsSlice?.nextToken != null,
            )


            // About tab
            val aboutTabsState = aboutTabUiState.value
            val aboutPhotos = placeDetails.about.images.orEmpty()
            // Each about image is wrapped as image media, with null passed as the second argument.
            val photos = aboutPhotos.map { placeImage ->
                MediaType.ImageMedia(placeImage, null)
            }
            val aboutSocialMedia = placeDetails.about.instagramFeed.orEmpty().map {
                toInstagramMediaItem(it)
            }

            // Links keep a fixed order: every website first, then Instagram if present. For
            // example, two websites plus an Instagram handle give three links in that order.
            // contact is dropped when it has neither address nor location, and related places are
            // left empty in isSistaMinuten mode.
            aboutTabUiState.value = aboutTabsState.copy(
                about = placeDetails.about,
                description = placeDetails.about.description,
                assocations = placeDetails.about.associations.orEmpty(),
                // Place images are only shown when there is no Instagram feed
                placeImages = if (aboutSocialMedia.isNotEmpty()) emptyList() else photos,
                aboutSocialMedia = aboutSocialMedia,
                links = buildList<CompanyOutboundLink> {
                    placeDetails.contact.websites.orEmpty().forEach { add(CompanyOutboundLink.CompanyWebsite(it)) }
                    placeDetails.contact.instagram?.let { add(CompanyOutboundLink.Instagram(it)) }
                },
                contact = placeDetails.contact.takeIf { it.address != null || it.location != null },
                relatedPlaces = if (isSistaMinuten) {
                    emptyList()
                } else {
                    data.relatedPlaces.orEmpty().map { it.toPartialPlaceDetails() }
                },
            )


            // Top Level UI State
            val deeplinkAction = deeplink?.let {
                val isFavorite = data.isFavorite == true
                // Turns each deeplink kind into at most one action. BuyBundle navigates only if
                // the bundle is found. ShareDynamic navigates only if resolveNavigation allows
                // booking. GiftValueCard always opens its URL. AddToFavorites shows a dialog only
                // when the place is not yet a favorite. Default does nothing.
                when (it) {
                    is Deeplink.PlaceDetailsDeeplink.BuyBundlePlaceDetailsDeeplink -> {
                        // Runs after employeeUiState was updated above, so the bundle model built
                        // here lists the freshly loaded staff.
                        val bundle = findBundle(placeDetails, it.bundleId)
                        bundle?.let {
                            DeeplinkAction.Navigate(
                                PlaceUserNavigation.GoToBundleDetails(
                                    createBundleDetailsModel(
                                        bundle,
                                        placeDetails,
                                        args.bookingFlowStartingPoint,
                                        args.bookingMonetizeStartingPoint
                                    )
                                )
                            )
                        }
                    }

                    is Deeplink.PlaceDetailsDeeplink.DefaultPlaceDetailsDeeplink -> null
                    is Deeplink.PlaceDetailsDeeplink.ShareDynamicPlaceDetailsDeeplink -> {
                        resolveNavigation(it.employeeId, it.serviceIds)?.let { navigation ->
                            DeeplinkAction.Navigate(navigation)
                        }
                    }

                    is Deeplink.PlaceDetailsDeeplink.GiftValueCardPlaceDetailsDeeplink ->
                        DeeplinkAction.Navigate(PlaceUserNavigation.OpenUrlInCustomTab(it.url))
                    is Deeplink.PlaceDetailsDeeplink.AddToFavoritesPlaceDetailsDeeplink -> {
                        // A null favorite flag from the server counts as not favorite, so the add
                        // dialog is shown in that case.
                        if (!isFavorite) {
                            DeeplinkAction.ShowDialog(PlaceModalDestinations.AddToFavoriteDialog)
                        } else null
                    }
                }
            }

            val currentUiState = uiState
            val employeeClickableMap = employeeClickableMap(data.placeDetails)
            // The tab list is rebuilt and indexed from 0 again. selectedTab is carried over by the
            // copy, so it is not clamped to the possibly shorter list.
            val availableTabIds = if (canShowEmployees) iconResIds else iconResIdsWithoutEmployees
            // The deeplink action is split by type: Navigate fills userDrivenNavigation and
            // ShowDialog fills dialogToShow, so at most one is set. With no action both become
            // null, which also clears any navigation or dialog that was pending. isSistaMinuten is
            // not part of this copy.
            return currentUiState.copy(
                place = partialPlaceDetails,
                shareUrl = placeDetails.shareUrl,
                isFavorite = data.isFavorite == true,
                tabs = availableTabIds.mapIndexed { index, iconRes ->
                    TabConfig(stringProvider.getString(iconRes), index, 0)
                },
                employeeClickableMap = employeeClickableMap,
                userDrivenNavigation = (deeplinkAction as? DeeplinkAction.Navigate)?.navigation,
                hasError = false,
                errorMessage = null,
                dialogToShow = (deeplinkAction as? DeeplinkAction.ShowDialog)?.dialog,
                hasLoadedAllContent = true,
                loadingState = LoadingState.NONE,
            )
        }

        // Keeps the partial place and tabs already on screen, so the error can show over the
        // existing header.
        return uiState.copy(hasError = true, loadingState = LoadingState.NONE)
    }

    private suspend fun addFavorite(shopId: Int): PlaceUiState {
        // Returns a state instead of assigning it; toggleFavorite does the assignment. On Error,
        // isFavorite stays as it was and only errorMessage is set.
        return when (favoritesRepository.addFavorite(shopId)) {
            is NetworkResult.Success -> {
                analytics.analyticsManager.trackEvent(
                    eventName = "company_favorited",
                    screen = placeScreen,
                    *(analytics.listener.companyInfoAnalytics()?.let { AnalyticsUtils.toEntities(it) }
                        ?: emptyArray<AnalyticEntity>()),
                )
                uiState.copy(
                    isFavorite = true,
                )
            }

            is NetworkResult.Error -> errorUiState()
        }
    }

    private suspend fun removeFavorite(shopId: Int): PlaceUiState {
        // Mirrors addFavorite with the removal event. The flag flips to false only after the
        // server confirms.
        return when (favoritesRepository.removeFavorite(shopId)) {
            is NetworkResult.Success -> {
                analytics.analyticsManager.trackEvent(
                    eventName = "company_removed_from_favorites",
                    screen = placeScreen,
                    *(analytics.listener.companyInfoAnalytics()?.let { AnalyticsUtils.toEntities(it) }
                        ?: emptyArray<AnalyticEntity>()),
                )
                uiState.copy(
                    isFavorite = false,
                )
            }

            is NetworkResult.Error -> errorUiState()
        }
    }

    /**
     * Employees are shown only when all three hold: the place does not hide them, at least one
     * employee exists, and services are not shown as a calendar list. For example, a calendar-list
     * place with five employees still returns false.
     */
    private fun shouldShowEmployees(placeDetails: PlaceDetails): Boolean =
        !placeDetails.placeSettings.hideEmployees &&
            !placeDetails.employees.isNullOrEmpty() &&
            !placeDetails.placeSettings.displayServicesAsCalendarList

    /**
     * Maps employee id to isBookable. A null list gives an empty map, and with a duplicate id the
     * later employee wins.
     */
    fun employeeBookableMap(placeDetails: PlaceDetails): Map<Int, Boolean> =
        placeDetails.employees?.associate { it.id to it.isBookable } ?: emptyMap()

    /**
     * Same shape as employeeBookableMap, but each value comes from the place's isEmployeeClickable
     * check for that id.
     */
    private fun employeeClickableMap(placeDetails: PlaceDetails): Map<Int, Boolean> =
        placeDetails.employees?.associate { it.id to placeDetails.isEmployeeClickable(it.id) } ?: emptyMap()

    /**
     * Does nothing until placeDetails is loaded. The model takes name, prices and description from
     * the slot's service; the info text is built with the place timezone and the slot's employee,
     * and the sista-minuten flag comes from the current top-level state.
     */
    fun showSlotServiceDetails(slot: DailyScheduleSlot) {
        val employeeId = slot.employeeId
        val service = slot.service
        val place = placeDetails ?: return

        // Use the place's timezone to calculate the date range
        val placeTimeZone = place.contact.timezone
        val model = ServiceDescriptionModel.SlotServiceDetails(
            serviceInfo = ServiceInfo(
                serviceId = slot.serviceId,
                name = service.name,
                priceLabel = service.priceLabel,
                originalPriceLabel = service.originalPriceLabel,
                durationLabel = service.durationLabel,
                description = service.description,
                info = service.buildInfo(
                    stringProvider = stringProvider,
                    timeZone = placeTimeZone,
                    employeeId = employeeId,
                ).infoText,
                bookableAsSistaMinuten = uiState.isSistaMinuten,
                supportsWellnessCard = service.supportsWellnessCard
            ),
            companyInfoAnalytics = place.toCompanyInfoAnalytics(),
            type = ServiceDescriptionButtonType.BOOK,
            dateTime = slot.dateTime,
            timeZone = placeTimeZone,
            duration = FormatUtils.formatDateRange(
                startDate = DateTimeUtils.toLocalDate(slot.dateTime, placeTimeZone),
                endDate = DateTimeUtils.toLocalDate(OffsetDateTime.now(), placeTimeZone),
                includeStartDate = true,
                locale = FormatUtils.LOCALE_SWEDISH,
            ),
            slotCapacityInfo = SlotCapacityInfo(
                capacityStatus = slot.capacityStatus,
                remainingSpots = slot.capacity,
            ),
            selectedEmployeeName = place.employeeMap[employeeId]?.aboutEmployee?.name,
            hideEmployeeNames = place.placeSettings.hideEmployees,
            waitlistEnabled = place.placeSettings.isWaitlistEnabled,
            isInWaitlist = slot.isInWaitlist,
            slotKey = slot.slotKey,
        )

        // selectedEmployeeName above is null when the slot's employee is not in employeeMap. The
        // finished model is handed to the screen as a navigation request.
        uiState = uiState.copy(
            userDrivenNavigation = PlaceUserNavigation.GoToServiceDetails(model),
        )
    }

    fun reloadWithoutSmt() {
        // fetchData's returned copy never sets isSistaMinuten, so the flag has to be cleared here
        // before the reload. The same state also jumps back to the first tab and shows the initial
        // loader.
        uiState = uiState.copy(
            isSistaMinuten = false,
            selectedTab = 0,
            hasLoadedAllContent = false,
            loadingState = LoadingState.INITIAL_LOADING,
        )
        viewModelScope.launch {
            val placeId = args.placeId
            uiState = fetchData(placeId, false)
        }
    }

    /**
     * Looks only in the service category whose id is -1, and only at its Bundle entries. It
     * returns null when that category is absent, its services are null, or no bundle has the given
     * id.
     */
    private fun findBundle(placeDetails: PlaceDetails, bundleId: Int): Bundle? {
        val extraCategory = placeDetails.serviceCategories.find {
            it.id == -1
        } ?: return null
        val extraServices = extraCategory.services ?: return null

        return extraServices.filterIsInstance<Bundle>().find {
            it.id == bundleId
        }
    }

    /**
     * Builds the bundle details screen model from the bundle and the place. staff comes from
     * employeeUiState, so it is empty if called before fetchData has filled it.
     * isIndependentDoctor is always false here.
     */
    private fun createBundleDetailsModel(
        bundle: Bundle,
        placeDetails: PlaceDetails,
        bookingFlowStartingPoint: BookingFlowStartingPoint,
        bookingMonetizeStartingPoint: BookingMonetizeStartingPoint,
    ) = PlaceBundleDetailsModel(
        bundleDetails = BundleInfo(
            id = bundle.id,
            title = bundle.name,
            description = bundle.description,
            price = bundle.priceLabel,
            originalPrice = bundle.originalPriceLabel,
            quantity = bundle.service.quantity,
            duration = bundle.durationLabel,
            validMonths = bundle.validMonths,
            staff = employeeUiState.value.employees.map { employee ->
                EmployeeDisplayInfo(
                    name = employee.aboutEmployee.name,
                    jobTitle = employee.aboutEmployee.jobTitle,
                    avatarUrl = employee.aboutEmployee.avatarURL,
                )
            },
        ),
        placeInfo = PlaceInfo(
            placeId = placeDetails.id,
            placeName = placeDetails.about.name,
            companyInfoAnalytics = placeDetails.toCompanyInfoAnalytics(),
            placeProfileImageUrl = placeDetails.about.profileImageURL,
            placeAddress = placeDetails.contact.address,
            placeShareUrl = placeDetails.shareUrl,
            placeTimeZone = placeDetails.contact.timezone,
            placeCountryCode = placeDetails.placeSettings.countryCode,
            placeCurrency = placeDetails.placeSettings.currency,
            isIndependentDoctor = false,
        ),
        bookingFlowStartingPoint = bookingFlowStartingPoint,
        bookingMonetizeStartingPoint = bookingMonetizeStartingPoint,
    )

    /**
     * Returns the list position at which the section of the given tab starts.
     */
    fun scrollIndexForTab(tab: Int): Int {
        // The first tab's section always starts at position 2. Every later tab adds up the rows of
        // the sections before it.
        if (tab == 0) {
            return 2
        }
        val content = serviceUiState.content
        // Rows before the services list. Example: two purchased bundles give 2 + 3 = 5; with a
        // gift card link the card-links row adds 1 more, and each link adds 1 more when that row
        // is expanded.
        var index = if (content != null) {
            var position = if (content.purchasedBundles.isNotEmpty()) content.purchasedBundles.size + 3 else 2
            if (content.giftCardLink != null || content.valueCardLink != null) {
                position++
                if (content.areCardLinksExpanded) {
                    if (content.giftCardLink != null) position++
                    if (content.valueCardLink != null) position++
                }
            }
            position
        } else {
            2
        }
        // Adds the rows of the services section. Each header row counts 1. An expanded group
        // counts 1 plus its items, a collapsed group counts 1, and an empty list still counts one
        // placeholder row.
        when (val currentContent = serviceUiState.content) {
            is PlaceServiceTabContent.ServiceCategories -> {
                // Search results count only when searchParams exists and results came back: one
                // heading row plus one row per result.
                if (currentContent.searchParams != null && currentContent.searchResults.isNotEmpty()) {
                    index++
                    index += currentContent.searchResults.size
                }
                // Example: base 3, two categories, the first expanded with 5 services (6 rows) and
                // the second collapsed (1 row), gives 3 + 1 + 7 = 11.
                index++
                index += if (currentContent.categories.isEmpty()) {
                    1
                } else {
                    currentContent.categories.sumOf { category ->
                        if (currentContent.categoryVisibility[category.id] == true) category.services.size + 1 else 1
                    }
                }
            }

            is PlaceServiceTabContent.CalendarDays -> {
                val bundleCategory = currentContent.bundleCategory
                // Offered bundles in calendar mode add a heading row plus one row per bundle.
                if (bundleCategory != null) {
                    index++
                    index += bundleCategory.bundles.size
                }
                index++
                index += if (currentContent.days.isEmpty()) {
                    1
                } else {
                    // Days use the same rule as categories but are keyed by date in
                    // categoryVisibility. A day with no entry counts as collapsed.
                    currentContent.days.sumOf { day ->
                        if (currentContent.categoryVisibility[day.date] == true) day.slots.size + 1 else 1
                    }
                }
                // One extra row while a load-more row is offered. loadMoreCalendarDays clears this
                // flag during a request, so the index drops by one at that time.
                if (currentContent.hasNextDateToLoad) {
                    index++
                }
            }

            else -> Unit
        }
        // The isSistaMinuten mode adds one more row before the next section.
        if (serviceUiState.isSistaMinuten) {
            index++
        }
        // Continuing the example, tab 1 returns 11.
        if (tab == 1) {
            return index
        }
        // The employee section counts only when shown: a heading plus one row per employee. With 3
        // employees, tab 2 returns 11 + 1 + 3 = 15.
        if (employeeUiState.value.showEmployees) {
            index++
            index += employeeUiState.value.employees.size
            if (tab == 2) {
                return index
            }
        }
        // Any later tab adds 2 more rows. In the example, tab 3 returns 17; without the employee
        // section it would return 11 + 2 = 13.
        return index + 2
    }

    private suspend fun fetchSearchResults(
        placeId: Int,
        itemQuery: String,
        categoryFilters: Map<SearchFilterMode, Boolean>,
        selectedTimeOfDay: CalendarTimeOfDay?,
        startDate: CalendarDay?,
        endDate: CalendarDay?,
        isSistaMinuten: Boolean,
    ): List<ServiceOrBundle> {
        // Searches only within this place and passes trackSearch = false. The date range comes
        // from the caller's first and last selected days.
        val result = searchRepository.search(
            itemQuery = itemQuery,
            sistaMinuten = isSistaMinuten,
            filters = categoryFilters,
            shopId = placeId,
            selectedStartDate = startDate?.date,
            selectedEndDate = endDate?.date,
            selectedTimeSpan = selectedTimeOfDay,
            trackSearch = false,
        )

        // Only the first section's results are used. An error, no sections, or null results all
        // give an empty list.
        return if (result is NetworkResult.Success)  {
            result.data.sections.firstOrNull()?.results
        } else {
             null
        }?.orEmpty().orEmpty()
    }

    fun toggleFavorite() {
        // A logged-out user gets the login dialog tagged with AddToFavorites instead of a request.
        // A logged-in user has any open dialog cleared first.
        if (!userSessionRepository.isLoggedIn()) {
            val initiator = PlaceLoginInitiator.AddToFavorites
            uiState = uiState.copy(
                dialogToShow = PlaceModalDestinations.AskToLoginDialog(initiator),
            )
            return
        } else {
            uiState = uiState.copy(dialogToShow = null)
        }
        // Before the first load there is no id to send, so nothing happens beyond clearing the
        // dialog.
        val placeDetails = placeDetails ?: return
        viewModelScope.launch {
            // The direction is read from uiState inside the coroutine, then the returned state
            // replaces uiState when the call finishes.
            uiState = if (uiState.isFavorite) {
                removeFavorite(placeDetails.id)
            } else {
                addFavorite(placeDetails.id)
            }
        }
    }

    /**
     * Sets only errorMessage. hasError and the loading state keep their values, so the screen
     * stays on its content and shows a message.
     */
    fun errorUiState(): PlaceUiState = uiState.copy(
        errorMessage = stringProvider.getString(R.string.general_error_message),
    )

    fun selectSlot(slot: DailyScheduleSlot) {
        val employeeId = slot.employeeId
        // The loaded-place check runs before the login check, so before loading a logged-out tap
        // shows no dialog.
        val place = placeDetails ?: return

        Timber.d("")

        if (!userSessionRepository.isLoggedIn()) {
            // The slotKey is put into the login initiator, so the slot can be identified again
            // after login.
            val initiator = PlaceLoginInitiator.BookSlot(slot.slotKey)
            uiState = uiState.copy(
                dialogToShow = PlaceModalDestinations.AskToLoginDialog(initiator),
            )
            return
        }

        // Primes the booking manager in this order: start the flow for the place, set the employee
        // and single service, set the slot time with that employee as the only choice and a group
        // size of 1, then clear the checkout source. Only after these calls is the checkout
        // navigation posted.
        bookingFlowManager.startBookingFlow(
            BookingFlowPlaceInfo(
                placeDetails = place,
                isSistaMinuten = true,
                analyticsSource = args.bookingFlowStartingPoint,
                verboseCalendarEntrypoint = args.bookingMonetizeStartingPoint,
            ),
        )
        bookingFlowManager.setSelection(
            BookingFlowSelection(
                employeeId = employeeId,
                serviceIds = listOf(slot.serviceId),
            ),
        )
        bookingFlowManager.setSlotInfo(
            slotInfo = BookingFlowSlotInfo(
                currentDateTime = slot.dateTime,
                availableEmployeeIds = listOf(employeeId),
                groupSize = 1,
            ),
        )
        bookingFlowManager.setCheckoutSource(null)
        uiState = uiState.copy(
            userDrivenNavigation = PlaceUserNavigation.GoToCheckout,
        )
    }

    fun bookService(serviceId: Int) {
        Timber.d("")
        // Login is checked before the place is needed. A logged-out user gets the dialog even
        // before the load finishes.
        if (!userSessionRepository.isLoggedIn()) {
            val initiator = PlaceLoginInitiator.BookService(serviceId)
            uiState = uiState.copy(
                dialogToShow = PlaceModalDestinations.AskToLoginDialog(initiator),
            )
            return
        }

        // No employee is passed, so resolveNavigation may route to employee selection. A null
        // route, from an unloaded place or a refused booking start, becomes an error message.
        val route = resolveNavigation(selectedEmployeeId = null, selectedServiceIds = listOf(serviceId))
        val newUiState = if (route != null) {
            uiState.copy(
                userDrivenNavigation = route,
            )
        } else {
            errorUiState()
        }
        uiState = newUiState
    }

    fun addToWaitlist(slot: DailyScheduleSlot) {
        val place = placeDetails
        // Acts only while an add-to-waitlist dialog is showing, and reuses that dialog's place
        // name, timezone and slot.
        val dialog = uiState.dialogToShow as? PlaceModalDestinations.AddToWaitlistDialog
        if (place == null || dialog == null) {
            return
        }
        // The dialog is first re-posted with isInWaitlist set to true, so it shows the joined
        // state while the request runs.
        uiState = uiState.copy(
            dialogToShow = PlaceModalDestinations.AddToWaitlistDialog(
                placeName = dialog.placeName,
                placeTimeZone = dialog.placeTimeZone,
                slot = dialog.slot,
                isInWaitlist = true,
            ),
        )


        viewModelScope.launch {
            // On success the user data is refreshed and the place reloaded. The reloaded state
            // sets dialogToShow from the deeplink or null, which closes this dialog before the
            // success message is added. On error the dialog is closed and an error message is
            // shown.
            when (waitlistRepository.joinWaitlist(args.placeId, slot)) {
                is NetworkResult.Success -> {
                    userRefreshRepository.refresh()
                    val newState = fetchData(args.placeId, uiState.isSistaMinuten)
                    uiState = newState.copy(
                        errorMessage = stringProvider.getString(R.string.waitlist_added_success),
                    )
                }

                is NetworkResult.Error -> {
                    uiState = uiState.copy(
                        errorMessage = stringProvider.getString(R.string.waitlist_add_error),
                        dialogToShow = null,
                    )
                }
            }
        }
    }

    /**
     * Returns null when the place is not loaded or the manager refuses to start a booking.
     * Otherwise the checks run in order. Example: no service ids go to service selection. [12]
     * with no employee goes to employee selection when the manager requires it for service 12.
     * Anything else goes to confirmation with isSistaMinuten false.
     */
    fun resolveNavigation(
        selectedEmployeeId: Int?,
        selectedServiceIds: List<Int>,
    ): PlaceUserNavigation? {
        val place = placeDetails ?: return null
        if (!bookingFlowManager.canStartBooking(
                BookingFlowStartBookingInfo(
                    placeDetails = place,
                    selectedServiceIds = selectedServiceIds,
                    selectedEmployeeId = selectedEmployeeId,
                    analyticsSource = args.bookingFlowStartingPoint,
                    verboseCalendarEntrypoint = args.bookingMonetizeStartingPoint,
                ),
            )
        ) {
            return null
        }
        return if (selectedServiceIds.isEmpty()) {
            PlaceUserNavigation.GoToSelectService
        } else if (selectedEmployeeId == null && bookingFlowManager.requiresEmployeeSelection(selectedServiceIds.first())) {
            PlaceUserNavigation.GoToSelectEmployee
        } else {
            PlaceUserNavigation.GoToConfirmSelectedServices(
                model = ConfirmSelectedServicesModel(isSistaMinuten = false),
            )
        }
    }

    suspend fun aggregateServiceTabContents(
        searchParams: SearchParams?,
        placeDetails: PlaceDetails,
        bundles: List<Bundle>,
        isSistaMinuten: Boolean,
    ): PlaceServiceTabContent {
        // Places shown as a calendar list get a daily schedule of slots; all others get service
        // categories, optionally led by search results.
        if (placeDetails.placeSettings.displayServicesAsCalendarList) {
            val bundleCategory = placeDetails.serviceCategories.find { it.id == -1 }
            // Only plain Service entries from every category are sent for the schedule; Bundle
            // entries are left out.
            val services = placeDetails.serviceCategories.flatMap { category -> category.services.filterIsInstance<Service>() }
            // The schedule starts from the current wall-clock time, read as a time in the place's
            // timezone.
            val dailySchedule = placeRepository.getDailySchedule(
                placeId = placeDetails.id,
                services = services,
                placeTimeZone = placeDetails.contact.timezone,
                referenceDateTime = DateTimeUtils.toOffsetDateTime(LocalDateTime.now(), placeDetails.contact.timezone),
                waitlistEnabled = placeDetails.placeSettings.isWaitlistEnabled,
                isSistaMinuten = isSistaMinuten,
            )

            // On success only the first returned day starts expanded. The bundle category is kept
            // only if it holds at least one Bundle. A failed schedule gives empty days and no
            // purchased bundles, with every other field at its default.
            return if (dailySchedule is NetworkResult.Success) {
                PlaceServiceTabContent.CalendarDays(
                    days = dailySchedule.data.days,
                    purchasedBundles = bundles,
                    bundleCategory = bundleCategory?.let { category ->
                        category.services.filterIsInstance<Bundle>()
                            .takeIf { categoryBundles -> categoryBundles.isNotEmpty() }
                            ?.let { categoryBundles -> SlotViewBundleCategory(category.id, category.name, categoryBundles) }
                    },
                    nextDateToLoad = dailySchedule.data.nextDate,
                    categoryVisibility = if (dailySchedule.data.days.isNotEmpty()) {
                        mapOf(dailySchedule.data.days.first().date to true)
                    } else {
                        emptyMap()
                    },
                    giftCardLink = placeDetails.giftCardUrl(isSistaMinuten),
                    valueCardLink = placeDetails.valueCardUrl(isSistaMinuten),
                )
            } else {
                PlaceServiceTabContent.CalendarDays(
                    days = listOf(),
                    purchasedBundles = listOf(),
                )
            }
        } else {
            val searchText = searchParams?.query
            // Search runs only for a non-blank query; a null or blank query gives no results
            // without a network call.
            val searchResults = if (searchParams == null || searchText.isNullOrBlank()) {
                listOf()
            } else {
                fetchSearchResults(
                    placeId = placeDetails.id,
                    itemQuery = searchText,
                    categoryFilters = searchParams.filters,
                    selectedTimeOfDay = searchParams.timeOfDay,
                    startDate = searchParams.selectedDays.firstOrNull(),
                    endDate = searchParams.selectedDays.lastOrNull(),
                    isSistaMinuten = isSistaMinuten,
                )
            }
            // When search returned results all categories start collapsed; otherwise the first
            // category starts expanded, and an empty category list gives an empty map.
            return PlaceServiceTabContent.ServiceCategories(
                searchParams = searchParams,
                searchResults = searchResults,
                categories = placeDetails.serviceCategories,
                categoryVisibility = if (searchResults.isNotEmpty()) {
                    emptyMap()
                } else if (placeDetails.serviceCategories.isNotEmpty()) {
                    mapOf(placeDetails.serviceCategories.first().id to true)
                } else {
                    emptyMap()
                },
                purchasedBundles = bundles,
                giftCardLink = placeDetails.giftCardUrl(isSistaMinuten),
                valueCardLink = placeDetails.valueCardUrl(isSistaMinuten),
            )
        }
    }

    fun loadMoreCalendarDays() {
        val place = placeDetails
        val value = serviceUiState.content
        // Needs a loaded place, calendar content and a next date. Otherwise only a general error
        // message is posted.
        if (place == null || value !is PlaceServiceTabContent.CalendarDays || value.nextDateToLoad == null) {
            uiState = errorUiState()
            return
        }
        // Shows the loading state and hides the load-more row right away, so a second tap cannot
        // start a second request.
        serviceUiState = serviceUiState.copy(
            content = value.copy(
                isLoadingNextDays = true,
                hasNextDateToLoad = false,
            ),
        )
        viewModelScope.launch {
            val nextDate = value.nextDateToLoad ?: return@launch
            val services = place.serviceCategories.flatMap { category -> category.services.filterIsInstance<Service>() }
            // The next page starts at nextDateToLoad, using the same service list and the place's
            // waitlist setting.
            val dailySchedule = placeRepository.getDailySchedule(
                placeId = place.id,
                services = services,
                placeTimeZone = place.contact.timezone,
                referenceDateTime = nextDate,
                waitlistEnabled = place.placeSettings.isWaitlistEnabled,
                isSistaMinuten = serviceUiState.isSistaMinuten,
            )
            // Content is read again after the request, so changes made meanwhile, such as expanded
            // days, are kept. The result is dropped if the content is no longer CalendarDays.
            val current = serviceUiState.content as? PlaceServiceTabContent.CalendarDays ?: return@launch
            serviceUiState = serviceUiState.copy(
                content = if (dailySchedule is NetworkResult.Success) {
                    // New days are appended after the loaded ones, and load-more is offered again
                    // only if the server returned another next date.
                    current.copy(
                        days = current.days + dailySchedule.data.days,
                        nextDateToLoad = dailySchedule.data.nextDate,
                        isLoadingNextDays = false,
                        hasNextDateToLoad = dailySchedule.data.nextDate != null,
                    )
                } else {
                    // On failure load-more is offered again so the user can retry from the same
                    // date.
                    current.copy(
                        isLoadingNextDays = false,
                        hasNextDateToLoad = true,
                    )
                },
            )
        }
    }

    fun buyBundle(bundle: Bundle) {
        // The login initiator carries the bundle id, so the bundle can be identified again after
        // login.
        if (!userSessionRepository.isLoggedIn()) {
            val initiator = PlaceLoginInitiator.BuyBundle(bundleId = bundle.id)
            uiState = uiState.copy(
                dialogToShow = PlaceModalDestinations.AskToLoginDialog(initiator),
            )
            return
        }

        val place = placeDetails ?: return
        Timber.d("${bundle.id}")

        // Starts a fresh checkout for one bundle section, using the place's address, timezone,
        // currency and country code and the starting points from args.
        CheckoutV2Manager.create().startBooking(
            bundleId = bundle.id,
            placeId = place.id,
            placeAddress = place.contact.address,
            placeShareUrl = place.shareUrl,
            placeProfileImage = place.about.profileImageURL,
            placeName = place.about.name,
            placeTimeZone = place.contact.timezone,
            services = listOf(
                BundleServiceSectionViewData(
                    quantity = bundle.service.quantity,
                    validMonths = bundle.validMonths,
                    name = bundle.name,
                    priceDisplay = bundle.priceLabel,
                    originalPrice = bundle.originalPriceLabel,
                ),
            ),
            placeCurrency = place.placeSettings.currency,
            placeCountryCode = place.placeSettings.countryCode,
            checkoutCompanyInfoAnalytics = place.toCompanyInfoAnalytics(),
            source = args.bookingFlowStartingPoint,
            verboseCalendarEntrypoint = args.bookingMonetizeStartingPoint,
        )
        // Posted only after checkout has been started, so the screen moves to checkout with the
        // bundle already set.
        val newState = uiState.copy(
            userDrivenNavigation = PlaceUserNavigation.GoToCheckout,
        )
        uiState = newState
    }

}
