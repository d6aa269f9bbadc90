/*
 * Holds the state of a place page and turns user actions into new state. fetchData loads the place
 * once and writes the services, employees, ratings and about tab states. It returns the top-level
 * PlaceUiState for the caller to assign. Handlers either act directly or pass themselves to small
 * action classes that read and write the same states; the direct booking, favourite and bundle
 * handlers first check login and otherwise open an AskToLoginDialog naming the action. Navigation
 * is requested by setting userDrivenNavigation, and bookingStarted ties a booking started here to
 * the reload run by checkPendingBookingResults.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.BookingFlowPlaceInfo
import se.soltador.app.common.model.BookingFlowStartBookingInfo
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.Bundle
import se.soltador.app.common.model.Deeplink
import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.ServiceOrBundle
import se.soltador.app.common.model.fromPlaceDetails
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.prod.R
import se.soltador.app.repository.ads.AdRepository
import se.soltador.app.repository.favorites.FavoritesRepository
import se.soltador.app.repository.userprofile.UserRefreshRepository
import se.soltador.app.repository.waitlist.WaitlistRepository
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.bundles.BundlesService
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.booking.checkout.common.model.PlaceInfo
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.place.details.api.PlaceRepository
import se.soltador.app.screen.place.details.api.PlaceService
import se.soltador.app.screen.place.details.model.BundleInfo
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.app.screen.place.details.model.DailyScheduleSlot
import se.soltador.app.screen.place.details.model.EmployeeDisplayInfo
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.design.components.tabs.TabConfig
import se.soltador.design.model.createRatingInfo
import se.soltador.design.mp.components.util.LoadingState

/**
 * Resource ids of the tab titles in display order. A title's position here is its TabConfig index
 * and the order getListItemCount walks, so reordering moves where each tab scrolls to.
 */
val placeTabs =
    listOf(
        R.string.services,
        R.string.employees,
        R.string.ratings,
        R.string.about
    )
/**
 * Used when showEmployees is false. The order is the same without the employees tab, so ratings
 * becomes index 1 and about index 2 instead of 2 and 3.
 */
val placeTabsCompact =
    listOf(
        R.string.services,
        R.string.ratings,
        R.string.about
    )

/**
 * State holder of the place page ([PlaceFragment]): one state per tab (services, employees,
 * ratings, about) plus the top-level [PlaceUiState]. The click handlers of the screen are the small
 * action classes of this package; they read and write the state through the members below.
 */
class PlaceViewModel internal constructor(
    val args: PlaceArgs,
    val placeService: PlaceService = RetrofitCreator.instance.create(PlaceService::class.java),
    val placeRepository: PlaceRepository = PlaceRepository(),
    val bundlesService: BundlesService = RetrofitCreator.instance.create(BundlesService::class.java),
    val waitlistRepository: WaitlistRepository = DependencyProvider.provideWaitlistRepository(),
    internal val userRefreshRepository: UserRefreshRepository = DependencyProvider.provideUserRefreshRepository(),
    val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository(),
    internal val favoritesRepository: FavoritesRepository = FavoritesRepository(),
    val bookingFlowManager: BookingFlowManager = DependencyProvider.provideBookingFlowManager(),
    val stringProvider: StringProvider = provider,
    val adRepository: AdRepository = DependencyProvider.provideAdRepository(),
    val notificationsManager: NotificationManagerCompat =
        NotificationManagerCompat.from(DependencyProvider.provideApplicationContext()),
    private val applicationScope: CoroutineScope = DependencyProvider.provideApplicationMainScope(),
    private val analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager(),
) : ViewModel() {

    /**
     * Starts from the partial details passed in args, with every tab listed; fetchData replaces
     * the tab list once it knows whether employees are shown.
     */
    var uiState: PlaceUiState by mutableStateOf(initialUiState())

    // The content stays null until fetchData succeeds, and serviceRowCount counts it as a single
    // row while null.
    var serviceState: PlaceServiceUiState by mutableStateOf(
        PlaceServiceUiState(
            place = args.place,
            isSistaMinuten = args.isSistaminuten,
            content = null,
        )
    )

    // shouldBeShown starts true so getListItemCount walks the full tab list, matching
    // initialUiState, until fetchData decides.
    val employeeState: MutableState<PlaceEmployeeUiState> = mutableStateOf(
        PlaceEmployeeUiState(
            place = args.place,
            employees = emptyList(),
            shouldBeShown = true,
        )
    )

    // The ratings and about states keep their defaults until a successful fetchData fills them.
    val ratingState: MutableState<PlaceRatingTabUiState> = mutableStateOf(PlaceRatingTabUiState())

    val aboutState: MutableState<PlaceAboutTabUiState> = mutableStateOf(PlaceAboutTabUiState())

    // The last successfully loaded details, null until fetchData succeeds. The favourite, booking
    // and bundle actions read it and stop or show an error while it is null.
    var placeDetails: PlaceDetails? = null
        private set

    /**
     * The action the user started while logged out; run once the login flow returns.
     */
    var loginInitiator: PlaceLoginInitiator? = null

    /**
     * Set when this page sent the user into the booking flow; the next resume refreshes the feed.
     */
    var bookingStarted: Boolean = false

    /**
     * Reads placeDetails at each call, so events carry no company info until a fetch succeeded.
     */
    val analytics = PlaceAnalytics(CompanyInfoAnalyticsSource(this), analyticsManager)

    // Replaced by each onPageOpened call.
    private var listState: LazyListState? = null

    init {
        // Launched in viewModelScope, so the first load is cancelled if the ViewModel is cleared
        // before it ends.
        viewModelScope.launch {
            InitialLoad(this@PlaceViewModel).invoke()
        }
    }

    // Always builds from the full tab list; each TabConfig gets its list position as index.
    // INITIAL_LOADING marks that nothing has been fetched yet.
    private fun initialUiState() = PlaceUiState(
        place = args.place,
        isSistaMinuten = args.isSistaminuten,
        shareUrl = null,
        isFavorite = false,
        tabs = placeTabs.mapIndexed { index, title -> TabConfig(index, 0, stringProvider.getString(title)) },
        selectedTab = 0,
        employeeClickableMap = emptyMap(),
        userDrivenNavigation = null,
        hasError = false,
        snackBarMessage = null,
        dialogToShow = null,
        hasLoadedAllContent = false,
        loadingState = LoadingState.INITIAL_LOADING,
    )

    /**
     * Loads the place and fills every tab. With ignoreCurrentState the result is built on the
     * initial state (a fresh load); otherwise on the state current when the load ends, so a tab
     * chosen meanwhile is kept. On failure only hasError is set and the tabs stay as they were.
     */
    suspend fun fetchData(id: Int, isSistaMinuten: Boolean, ignoreCurrentState: Boolean): PlaceUiState {
        // Uses the flag passed in rather than args.isSistaminuten, so a caller can reload with a
        // different mode.
        val result = placeService.getPlace(id, isSistaMinuten)
        if (result !is NetworkResult.Success) {
            // The copy is returned, not assigned; the caller must store it in uiState.
            // placeDetails and every tab state keep their old values here.
            return uiState.copy(hasError = true, loadingState = LoadingState.NONE)
        }
        val data = result.value
        val details = data.placeDetails
        // Stored before anything else is built. deeplinkNavigation reaches resolveNavigation,
        // which reads placeDetails, so the deeplink at the end already sees the new details.
        placeDetails = details
        val partialPlaceDetails = details.toPartialPlaceDetails()
        val canShowEmployees = showEmployees(details)

        // Runs on every successful fetch while args carries raketenId, reloads included. It passes
        // applicationScope rather than viewModelScope.
        args.raketenId?.let { raketenId -> storeRaketenId(applicationScope, raketenId = raketenId, placeId = id) }

        // Bundles are asked for only for a logged-in user outside sista minuten, and only when the
        // place sells them.
        val bundles = if (userSessionRepository.isLoggedIn() && !isSistaMinuten && details.placeSettings.bundles == true) {
            (bundlesService.getPlaceBundles(id) as? NetworkResult.Success)?.value.orEmpty()
        } else {
            emptyList()
        }

        // A failed bundles request has already become an empty list, so it never fails the load.
        // displayServicesAsCalendarList picks the content type, and serviceRowCount and
        // bookSlotById behave differently for each.
        serviceState = serviceState.copy(
            place = partialPlaceDetails,
            isSistaMinuten = isSistaMinuten,
            content = if (details.placeSettings.displayServicesAsCalendarList) {
                // A failed schedule request still yields CalendarDays, only with no days.
                aggregateCalendarDaysTabContent(details, bundles, isSistaMinuten)
            } else {
                // Always uses the search params from args, so a reload reapplies the same search.
                aggregateServiceCategoriesTabContents(args.searchParams, details, bundles, isSistaMinuten)
            },
        )

        // Written before the return value is built, so a bundle deeplink model made below lists
        // these employees. shouldBeShown also picks the tab list getListItemCount walks.
        employeeState.value = employeeState.value.copy(
            place = partialPlaceDetails,
            employees = details.employees.orEmpty(),
            shouldBeShown = canShowEmployees,
        )

        // hasMoreReviews is true only when the top reviews slice has a nextToken, and
        // getListItemCount then adds one row to the ratings tab.
        val reviewSummary = details.reviewSummary
        ratingState.value = ratingState.value.copy(
            ratingInfo = reviewSummary?.let {
                // ratingInfo stays null when the place has no review summary.
                createRatingInfo(it.ratingSummary.score, it.ratingSummary.ratingCount, it.ratingCounts)
            },
            reviews = reviewSummary?.topReviewsSlice?.authoredReviews.orEmpty(),
            hasMoreReviews = reviewSummary?.topReviewsSlice?.nextToken != null,
        )

        // Associations, images and websites fall back to empty lists when missing.
        aboutState.value = aboutState.value.copy(
            about = details.about,
            description = details.about.description,
            assocations = details.about.associations.orEmpty(),
            placeImages = details.about.images.orEmpty().map { MediaType.ImageMedia(it, null) },
            links = buildList {
                // Links keep this order: every website first, then at most one Instagram link.
                details.contact.websites.orEmpty().forEach { add(CompanyOutboundLink.CompanyWebsite(it)) }
                details.contact.instagram?.let { add(CompanyOutboundLink.Instagram(it)) }
            },
            contact = details.contact,
            relatedPlaces = if (isSistaMinuten) {
                // Related places are left out in sista minuten mode.
                emptyList()
            } else {
                data.relatedPlaces.orEmpty().map { it.toPartialPlaceDetails() }
            },
        )

        // A null isFavorite counts as not favourite.
        val isFavorite = data.isFavorite == true
        // If the user opened the ratings tab while a reload ran, false keeps selectedTab, pending
        // dialog and navigation. True resets the tab to 0 and clears them, though the deeplink
        // checks below can set them again.
        val base = if (ignoreCurrentState) initialUiState() else uiState
        // A place that hides employees gets three tabs, with ratings at index 1 instead of 2.
        val tabs = if (canShowEmployees) placeTabs else placeTabsCompact
        return base.copy(
            place = partialPlaceDetails,
            isSistaMinuten = isSistaMinuten,
            shareUrl = details.shareUrl,
            isFavorite = isFavorite,
            tabs = tabs.mapIndexed { index, title -> TabConfig(index, 0, stringProvider.getString(title)) },
            employeeClickableMap = employeeClickableMap(details),
            userDrivenNavigation = deeplinkNavigation(details) ?: base.userDrivenNavigation,
            dialogToShow = if (args.deeplinkToOpen is Deeplink.PlaceDetailsDeeplink.AddToFavoritesPlaceDetailsDeeplink && !isFavorite) {
                // Offered only when the place is not already a favourite. Like the deeplink
                // navigation, this is checked on every successful fetch while args holds the
                // deeplink.
                PlaceModalDestinations.AddToFavoriteDialog
            } else {
                base.dialogToShow
            },
            hasError = false,
            hasLoadedAllContent = true,
            loadingState = LoadingState.NONE,
        )
    }

    /**
     * Where the deeplink that opened the page leads, once the place is known; null to stay.
     */
    private fun deeplinkNavigation(details: PlaceDetails): PlaceUserNavigation? =
        when (val deeplink = args.deeplinkToOpen) {
            is Deeplink.PlaceDetailsDeeplink.BuyBundlePlaceDetailsDeeplink ->
                findBundle(details, deeplink.bundleId)?.let { bundle ->
                    PlaceUserNavigation.GoToBundleDetails(
                        createBundleDetailsModel(bundle, details, args.startingPoint, args.monetizeStartingPoint)
                    )
                }
            is Deeplink.PlaceDetailsDeeplink.ShareDynamicPlaceDetailsDeeplink ->
                resolveNavigation(deeplink.employeeId, deeplink.serviceIds)
            is Deeplink.PlaceDetailsDeeplink.GiftValueCardPlaceDetailsDeeplink ->
                PlaceUserNavigation.OpenUrlInCustomTab(deeplink.url)
            else -> null
        }

    /**
     * The calendar list of a place that shows its services as slots per day.
     */
    suspend fun aggregateCalendarDaysTabContent(
        details: PlaceDetails,
        bundles: List<UserPlaceBundle>,
        isSistaMinuten: Boolean,
    ): PlaceServiceTabContent.CalendarDays {
        // Read before the schedule request. The request gets only the Service items of all
        // categories; Bundle items go into the separate bundle category.
        val bundleCategory = details.serviceCategories.find { it.id == BUNDLE_CATEGORY_ID }
        // Starts from the current moment; the place's timezone is passed as zoneId.
        val schedule = placeRepository.getDailySchedule(
            placeId = details.id,
            services = ArrayList(details.serviceCategories.flatMap { it.services.filterIsInstance<Service>() }),
            zoneId = details.contact.timezone,
            startingFrom = OffsetDateTime.now(),
            isWaitlistEnabled = details.placeSettings.isWaitlistEnabled,
            isLastMinuteMode = isSistaMinuten,
        )
        if (schedule !is NetworkResult.Success) {
            // On failure the purchased bundles, bundle category and card links are dropped as
            // well.
            return PlaceServiceTabContent.CalendarDays(days = emptyList(), purchasedBundles = emptyList())
        }
        val days = schedule.value.days
        // bundleCategory is null when the place has no bundle category or the category holds no
        // Bundle items.
        return PlaceServiceTabContent.CalendarDays(
            days = days,
            purchasedBundles = bundles,
            bundleCategory = bundleCategory?.let { category ->
                category.services.filterIsInstance<Bundle>().takeIf { it.isNotEmpty() }
                    ?.let { SlotViewBundleCategory(category.id, category.name, ArrayList(it)) }
            },
            nextDateToLoad = schedule.value.nextStartFrom,
            // Only the first day starts open.
            categoryVisibilityStates = days.firstOrNull()?.let { mapOf(it.date to true) }.orEmpty(),
            giftCardLink = details.giftCardUrl(isSistaMinuten),
            valueCardLink = details.valueCardUrl(isSistaMinuten),
        )
    }

    /**
     * The service categories, with the services matching the search that led here on top.
     */
    suspend fun aggregateServiceCategoriesTabContents(
        searchParams: SearchParams?,
        details: PlaceDetails,
        bundles: List<UserPlaceBundle>,
        isSistaMinuten: Boolean,
    ): PlaceServiceTabContent.ServiceCategories {
        // A null or blank term skips matching, so there are no search results and the first
        // category opens.
        val query = searchParams?.searchTerm
        val searchResults = if (query.isNullOrBlank()) emptyList() else fetchSearchResults(details, query)
        return PlaceServiceTabContent.ServiceCategories(
            searchParams = searchParams,
            searchResults = searchResults,
            categories = details.serviceCategories,
            // With search results on top every category starts closed; otherwise the first is open.
            categoryVisibilityStates = if (searchResults.isEmpty()) {
                details.serviceCategories.firstOrNull()?.let { mapOf(it.id to true) }.orEmpty()
            } else {
                emptyMap()
            },
            purchasedBundles = bundles,
            giftCardLink = details.giftCardUrl(isSistaMinuten),
            valueCardLink = details.valueCardUrl(isSistaMinuten),
        )
    }

    /**
     * Services and bundles of the place whose name or description holds every word of the query,
     * case-insensitively, in category order.
     */
    fun fetchSearchResults(details: PlaceDetails, query: String): List<ServiceOrBundle> {
        // "Hair  Cut" splits into hair, an empty piece that is dropped, and cut. A service named
        // "Cut" with description "Short hair" matches because both words occur in its text.
        val words = query.lowercase().split(' ').filter { it.isNotBlank() }
        return details.serviceCategories
            .flatMap { it.services }
            .filter { item ->
                val text = "${item.name} ${item.description.orEmpty()}".lowercase()
                // A substring test, so "cut" also matches "haircut". distinctBy keeps the first
                // item of an id that appears in more than one category.
                words.all { it in text }
            }
            .distinctBy { it.id }
    }

    /**
     * Logs a place event with the place's company entities once the details are loaded.
     */
    private fun trackCompanyEvent(event: String) {
        // Entities are null before a fetch succeeds, and the event is then logged with none.
        val entities = with(AnalyticsUtils) { placeDetails?.fromPlaceDetails()?.companyEntities() }
        analyticsManager.logCustomScreenEvent(event, screen, *(entities ?: emptyArray()))
    }

    // Only sets the snackbar text on the given state; the caller decides whether to assign the
    // result.
    fun withGenericError(state: PlaceUiState): PlaceUiState =
        state.copy(snackBarMessage = stringProvider.getString(R.string.general_error_message))

    // Maps each employee id to its bookable flag; empty when the place lists no employees.
    fun mapEmployeeBookable(placeDetails: PlaceDetails): Map<Int, Boolean> = employeeBookableMap(placeDetails)

    /**
     * Index of the first list row of a tab: 0 for the services, then past the rows of each tab
     * before it. Tabs after the employees shift down by one when employees are hidden.
     */
    fun getListItemCount(tab: Int): Int {
        // The same flag that chose the tab list in fetchData, so the loop follows the tabs the
        // screen shows.
        val employeesShown = employeeState.value.shouldBeShown
        var count = 0
        // Sums the rows of the tabs before tab. With employees shown, 10 service rows, 3 employees
        // and 4 reviews with more to load, ratings (tab 2) starts at 10 + 4 = 14 and about (tab 3)
        // at 14 + 6 = 20.
        for (index in 0 until tab) {
            // An index past the list ends the sum early instead of throwing.
            val tabTitle = (if (employeesShown) placeTabs else placeTabsCompact).getOrNull(index) ?: break
            // Every tab counts one row besides its items; about, which falls to the else branch,
            // counts only that one.
            count += when (tabTitle) {
                R.string.services -> serviceRowCount()
                R.string.employees -> 1 + employeeState.value.employees.size
                R.string.ratings -> 1 + ratingState.value.reviews.size + if (ratingState.value.hasMoreReviews) 1 else 0
                else -> 1
            }
        }
        return count
    }

    private fun serviceRowCount(): Int {
        // A single row while content is null.
        val content = serviceState.content ?: return 1
        // Starts at 1 and adds the purchased bundles plus one more row when there are any, so 2
        // bundles give 1 + 3 = 4.
        var rows = 1 + if (content.purchasedBundles.isNotEmpty()) content.purchasedBundles.size + 1 else 0
        // The card section is one row when collapsed. When expanded it adds one row per present
        // link, so both links give 3.
        if (content.giftCardLink != null || content.valueCardLink != null) {
            rows++
            if (content.isGiftCardSectionExpanded) {
                rows += listOfNotNull(content.giftCardLink, content.valueCardLink).size
            }
        }
        rows += when (content) {
            is PlaceServiceTabContent.ServiceCategories -> {
                // Search results add one row each plus one extra, only when there are any.
                val search = if (content.searchResults.isNotEmpty()) content.searchResults.size + 1 else 0
                // A closed category counts 1 row and an open one its services plus 1. Categories
                // of 4 and 2 services with only the first open give 5 + 1 = 6.
                search + content.categories.sumOf { category ->
                    if (content.categoryVisibilityStates[category.id] == true) category.services.size + 1 else 1
                }
            }
            is PlaceServiceTabContent.CalendarDays -> {
                // Days are counted the same way, keyed by date. The bundle category adds its
                // bundles plus one, and one more row is added while more days can be loaded.
                val bundleRows = content.bundleCategory?.let { it.bundles.size + 1 } ?: 0
                bundleRows + content.days.sumOf { day ->
                    if (content.categoryVisibilityStates[day.date] == true) day.slots.size + 1 else 1
                } + if (content.hasNextDateToLoad) 1 else 0
            }
        }
        return rows
    }

    fun toggleFavorite() {
        // A logged-out user gets the login dialog, which carries AddToFavorites for the action to
        // run after login.
        if (!userSessionRepository.isLoggedIn()) {
            uiState = uiState.copy(
                dialogToShow = PlaceModalDestinations.AskToLoginDialog(PlaceLoginInitiator.AddToFavorites),
            )
            return
        }
        // Closes any open dialog, such as that login prompt, before the request.
        uiState = uiState.copy(dialogToShow = null)
        applyAddToFavoritesStatus()
    }

    /**
     * Flips the favourite flag on the server; the flag read when the call starts picks add or remove.
     */
    fun applyAddToFavoritesStatus() {
        // Does nothing before details have loaded.
        val details = placeDetails ?: return
        viewModelScope.launch {
            // add and remove read uiState again after their request returns, so edits made while
            // it ran are kept in the assigned copy.
            uiState = if (uiState.isFavorite) removeFavorite(details.id) else addFavorite(details.id)
        }
    }

    // Success sets the flag and logs the event. Any other result keeps the flag and shows the
    // generic error snackbar; removeFavorite works the same way.
    suspend fun addFavorite(placeId: Int): PlaceUiState =
        when (favoritesRepository.addFavorite(placeId)) {
            is NetworkResult.Success<*> -> {
                trackCompanyEvent("company_favorited")
                uiState.copy(isFavorite = true)
            }
            else -> withGenericError(uiState)
        }

    suspend fun removeFavorite(placeId: Int): PlaceUiState =
        when (favoritesRepository.removeFavorite(placeId)) {
            is NetworkResult.Success<*> -> {
                trackCompanyEvent("company_removed_from_favorites")
                uiState.copy(isFavorite = false)
            }
            else -> withGenericError(uiState)
        }

    /**
     * Null before the details load or when the booking flow refuses the start. No services lead to
     * service selection, an unknown employee to employee selection, otherwise to confirmation.
     */
    fun resolveNavigation(employeeId: Int?, serviceIds: List<Int>): PlaceUserNavigation? {
        val place = placeDetails ?: return null
        // The start info carries the place, the chosen services and employee, and both starting
        // points from args; the other three arguments are fixed.
        if (!bookingFlowManager.canStartBooking(
                BookingFlowStartBookingInfo(
                    place,
                    serviceIds,
                    employeeId,
                    args.startingPoint,
                    args.monetizeStartingPoint,
                    null,
                    false,
                    null,
                )
            )
        ) {
            return null
        }
        return when {
            // Checked in this order, so an empty service list leads to service selection even when
            // an employee is given.
            serviceIds.isEmpty() -> PlaceUserNavigation.GoToSelectService
            // Only the first service id is asked about choosing an employee. With a null employee
            // and canChooseEmployee true, this gives GoToSelectEmployee; with a known employee it
            // goes straight to confirmation.
            employeeId == null && bookingFlowManager.canChooseEmployee(serviceIds.first()) ->
                PlaceUserNavigation.GoToSelectEmployee
            else -> PlaceUserNavigation.GoToConfirmSelectedServices(
                ConfirmSelectedServicesModel()
            )
        }
    }

    fun bookService(serviceId: Int) {
        // The service id travels in the login initiator so the booking can resume after login.
        if (!userSessionRepository.isLoggedIn()) {
            uiState = uiState.copy(
                dialogToShow = PlaceModalDestinations.AskToLoginDialog(PlaceLoginInitiator.BookService(serviceId)),
            )
            return
        }
        val navigation = resolveNavigation(employeeId = null, serviceIds = listOf(serviceId))
        // Set only when navigation happens, so a refused start never triggers the reload on
        // return.
        if (navigation != null) {
            bookingStarted = true
        }
        // A null navigation, from missing details or a refused start, shows the generic error
        // snackbar instead.
        uiState = if (navigation != null) uiState.copy(userDrivenNavigation = navigation) else withGenericError(uiState)
    }

    /**
     * Opens the booking of a service chosen from outside the list (a link to one service).
     */
    fun selectService(serviceId: Int) = bookService(serviceId)

    /**
     * Books the slot with the given key if it is among the days loaded so far.
     */
    fun selectSlot(slotId: String) = bookSlotById(slotId)

    fun bookSlotById(slotId: String) {
        // Only calendar content has slots; with service categories this does nothing.
        val content = serviceState.content as? PlaceServiceTabContent.CalendarDays ?: return
        // Searches the days in order and books the first slot with a matching key; an unknown key
        // does nothing.
        content.days.firstNotNullOfOrNull { day -> day.slots.find { it.slotKey == slotId } }?.let(::bookSlot)
    }

    /**
     * Starts the booking flow on one slot: its service, its employee, a party of one.
     */
    fun bookSlot(slot: DailyScheduleSlot) {
        // Before details load this returns silently, without even a login prompt.
        val place = placeDetails ?: return
        if (!userSessionRepository.isLoggedIn()) {
            uiState = uiState.copy(
                dialogToShow = PlaceModalDestinations.AskToLoginDialog(PlaceLoginInitiator.BookSlot(slot.slotKey)),
            )
            return
        }
        // The place info is handed to the booking flow before resolveNavigation asks it whether
        // the booking can start.
        bookingFlowManager.setPlaceInfo(
            BookingFlowPlaceInfo(
                placeDetails = place,
                isPlaceInSlotView = true,
                startingPoint = args.startingPoint,
                monetizeStartingPoint = args.monetizeStartingPoint,
            )
        )
        // The slot's employee is passed, so a slot with an employee id skips employee selection in
        // resolveNavigation.
        val navigation = resolveNavigation(slot.employeeId, listOf(slot.serviceId))
        if (navigation != null) {
            bookingStarted = true
        }
        uiState = if (navigation != null) uiState.copy(userDrivenNavigation = navigation) else withGenericError(uiState)
    }

    fun openServiceDetails(slot: DailyScheduleSlot) {
        ServiceClickAction(this).invoke(slot.service)
    }

    fun buyBundle(bundle: Bundle) {
        // Login is checked before details, so a logged-out user is prompted even while details are
        // loading.
        if (!userSessionRepository.isLoggedIn()) {
            uiState = uiState.copy(
                dialogToShow = PlaceModalDestinations.AskToLoginDialog(PlaceLoginInitiator.BuyBundle(bundle.id)),
            )
            return
        }
        val place = placeDetails ?: return
        uiState = uiState.copy(
            userDrivenNavigation = PlaceUserNavigation.GoToBundleDetails(
                createBundleDetailsModel(bundle, place, args.startingPoint, args.monetizeStartingPoint)
            )
        )
    }

    // Employees come from employeeState rather than from place, so they are those of the last
    // fetch and empty before one.
    fun createBundleDetailsModel(
        bundle: Bundle,
        place: PlaceDetails,
        startingPoint: BookingFlowStartingPoint?,
        monetizeStartingPoint: BookingMonetizeStartingPoint?,
    ) = PlaceBundleDetailsModel(
        bundle = BundleInfo(
            id = bundle.id,
            title = bundle.name,
            description = bundle.description,
            serviceName = bundle.service.name,
            priceLabel = bundle.priceLabel,
            originalPriceLabel = bundle.originalPriceLabel,
            size = bundle.service.quantity,
            serviceDuration = bundle.durationLabel,
            validMonths = bundle.validMonths,
            employees = employeeState.value.employees.mapTo(ArrayList()) { employee ->
                EmployeeDisplayInfo(
                    id = employee.id,
                    name = employee.aboutEmployee.name,
                    jobTitle = employee.aboutEmployee.jobTitle,
                    imageUrl = employee.aboutEmployee.avatarURL,
                    ratingInfo = employee.ratingSummary?.let {
                        // An employee with no rating summary gets a null ratingInfo.
                        createRatingInfo(it.score, it.ratingCount, employee.ratingCounts)
                    },
                )
            },
        ),
        place = PlaceInfo(
            id = place.id,
            name = place.about.name,
            companyInfoAnalytics = place.fromPlaceDetails(),
            imageUrl = place.about.profileImageURL,
            address = place.contact.address,
            shareUrl = place.shareUrl,
            timeZone = place.contact.timezone,
            countryCode = place.placeSettings.countryCode,
            currency = place.placeSettings.currency,
            randomPerformerIsAnonymous = place.placeSettings.randomPerformerIsAnonymous,
        ),
        startingPoint = startingPoint,
        monetizeStartingPoint = monetizeStartingPoint,
    )

    /**
     * Joins the waitlist of a fully booked slot from the open waitlist dialog, which shows loading
     * until the answer comes.
     */
    fun sendWaitlist(slot: DailyScheduleSlot) {
        // Does nothing unless the waitlist dialog is open. Loading is set on that dialog before
        // the request starts.
        val dialog = uiState.dialogToShow as? PlaceModalDestinations.AddToWaitlistDialog ?: return
        uiState = uiState.copy(dialogToShow = dialog.copy(loading = true))
        addToWaitlist(slot)
    }

    fun addToWaitlist(slot: DailyScheduleSlot) {
        // Launched in viewModelScope, so it is cancelled if the ViewModel is cleared.
        viewModelScope.launch { AddToWaitlistAction(this@PlaceViewModel, slot).invoke() }
    }

    fun dismissDialog() {
        uiState = uiState.copy(dialogToShow = null)
    }

    fun changeTab(tabIndex: Int) = PlaceScreenScrollToItem(this).invoke(tabIndex)

    fun initiateBookingFlowForService(serviceId: Int) = bookService(serviceId)

    fun onServiceInfoClick(service: Service) = ServiceClickAction(this).invoke(service)

    fun onSlotClick(slot: DailyScheduleSlot) = SlotClickAction(this).invoke(slot)

    fun onSlotInfoClick(slot: DailyScheduleSlot) = openServiceDetails(slot)

    fun initiateCheckoutForBundle(bundle: Bundle) = buyBundle(bundle)

    fun onBundleInfoClick(bundle: Bundle) = BundleDetailsAction(this).invoke(bundle)

    fun onPurchasedBundleClick(bundle: UserPlaceBundle) = BundleBookingAction(this).invoke(bundle)

    fun initiateBookingFlowForEmployee(employee: EmployeeDetailsModel) = PlaceScreenBookEmployee(this).invoke(employee)

    fun onServiceCategoryClick(categoryId: Int, visible: Boolean) =
        PlaceScreenSetServiceCategoryVisibility(this).invoke(categoryId, visible)

    fun onCalendarViewHeaderClick(date: LocalDate, visible: Boolean) =
        PlaceScreenSetCalendarDayVisibility(this).invoke(date, visible)

    fun loadMoreCalendarDays() = PlaceScreenLoadMoreCalendarDays(this).invoke()

    fun reloadWithoutSmt() = PlaceScreenReloadWithoutSmt(this).invoke()

    fun toggleGiftCardSectionVisibility() = PlaceScreenToggleGiftCardSection(this).invoke()

    fun onExpandReviewClick(reviewId: String) = PlaceScreenToggleReviewExpanded(this).invoke(reviewId)

    fun onEmployeeClick(employee: EmployeeDetails) = PlaceScreenOpenEmployeeDetails(this).invoke(employee)

    fun onReviewEmployeeClick(review: AuthoredReview) = PlaceScreenOpenReviewEmployee(this).invoke(review)

    fun trackCallClick() = trackCompanyEvent("company_call_clicked")

    fun trackEmailClick() = trackCompanyEvent("company_email_clicked")

    fun trackOutboundLinkClick(link: CompanyOutboundLink) = trackCompanyEvent("company_link_clicked")

    fun trackShowReviewsClick() = trackCompanyEvent("company_reviews_clicked")

    // The view event is logged here only if content has already loaded, and then with force false.
    fun onPageOpened(listState: LazyListState) {
        this.listState = listState
        if (uiState.hasLoadedAllContent) {
            analytics.trackCompanyViewed(force = false)
        }
    }

    /**
     * Called each time the page is (re)created: a booking started here ends with a fresh load.
     */
    fun checkPendingBookingResults() {
        // Cleared before the reload launches, so a repeated call before it ends does not start a
        // second reload.
        if (bookingStarted) {
            bookingStarted = false
            viewModelScope.launch { refreshFeedAndNavigateBack() }
        }
    }

    /**
     * Reloads the place after a booking attempt so slots and bundles show what is left.
     */
    suspend fun refreshFeedAndNavigateBack() {
        // The profile refresh finishes before the place reload starts, both in this coroutine.
        userRefreshRepository.refreshProfile()
        // Keeps the current mode and selected tab. On failure the assigned state changes only
        // hasError and the loading state.
        uiState = fetchData(args.id, uiState.isSistaMinuten, ignoreCurrentState = false)
    }

    fun accept(event: PlaceUiEvent) {
        when (event) {
            is PlaceUiEvent.OnFragmentResult.BackFromBookingAttempt -> {
                // Cleared here so a later checkPendingBookingResults does not reload a second
                // time.
                bookingStarted = false
                viewModelScope.launch { refreshFeedAndNavigateBack() }
            }
        }
    }

    companion object {
        /**
         * Bundles are listed in the category with this id.
         */
        const val BUNDLE_CATEGORY_ID = -1

        /**
         * Null when the place has no bundle category or no bundle with this id in it.
         */
        fun findBundle(placeDetails: PlaceDetails, bundleId: Int): Bundle? =
            placeDetails.serviceCategories.find { it.id == BUNDLE_CATEGORY_ID }
                ?.services
                ?.filterIsInstance<Bundle>()
                ?.find { it.id == bundleId }

        /**
         * Employees show unless the place hides them, has none, or lists its services as slots.
         */
        fun showEmployees(placeDetails: PlaceDetails): Boolean =
            !placeDetails.placeSettings.hideEmployees &&
                !placeDetails.employees.isNullOrEmpty() &&
                !placeDetails.placeSettings.displayServicesAsCalendarList

        /**
         * Keys are employee ids, and clickability is asked of the place per id; empty when the
         * place lists no employees.
         */
        fun employeeClickableMap(placeDetails: PlaceDetails): Map<Int, Boolean> =
            placeDetails.employees?.associate { it.id to placeDetails.isEmployeeClickable(it.id) }.orEmpty()

        fun employeeBookableMap(placeDetails: PlaceDetails): Map<Int, Boolean> =
            placeDetails.employees?.associate { it.id to it.isBookable }.orEmpty()
    }
}
