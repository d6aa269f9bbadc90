package se.soltador.app.screen.main

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.Instant
import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.DeeplinkParser
import se.soltador.app.common.model.Deeplink
import se.soltador.app.manager.firebase.FirebaseCrashlyticsManager
import se.soltador.app.manager.firebase.FirebaseCrashlyticsManagerImpl
import se.soltador.app.repository.places.PlacesRepository
import se.soltador.app.screen.account.myaccount.MyAccountModel
import se.soltador.app.screen.account.myaccount.profile.AccountDeletionUseCase
import se.soltador.app.screen.account.myaccount.profile.AccountDeletionUseCaseImpl
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel
import se.soltador.app.screen.common.viewmodel.BaseViewModel
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.search.results.SearchResultsModel
import se.soltador.app.screen.start.ThirdPartyLibraryRuntimeManager
import se.soltador.app.screen.start.ThirdPartyLibraryRuntimeManagerImpl
import se.soltador.design.misc.SharedMenuBarComposeBridge
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.menu.MenuBarItem

/**
 * The activity-scoped view model of the main screen: the menu bar, system bar colours, snackbars,
 * connection state, deep links and the events MainFragment turns into screens
 * (see MainFragmentEventHandler for the index each event is handled by).
 */
class MainViewModel(application: Application) : BaseViewModel(application) {

    enum class SystemBarsColor { LIGHT, LIGHT_DARK, DARK }

    val userSessionRepository = DependencyProvider.provideUserSessionRepository()
    val appSessionRepository = DependencyProvider.provideAppSessionRepository()
    val placesRepository = PlacesRepository
    val remoteConfig = DependencyProvider.provideFirebaseRemoteConfigManager()
    val connectionMonitorManager = DependencyProvider.provideConnectionMonitorManager()
    val thirdPartyLibraryRuntimeManager: ThirdPartyLibraryRuntimeManager =
        DependencyProvider.thirdPartyLibraryRuntimeManager
            ?: ThirdPartyLibraryRuntimeManagerImpl().also {
                DependencyProvider.thirdPartyLibraryRuntimeManager = it
            }
    val accountDeletionUseCase: AccountDeletionUseCase = AccountDeletionUseCaseImpl()
    val analytics = MainAnalytics(analyticsManager)
    val amplitudeManager = DependencyProvider.provideAmplitudeManager()
    val crashlyticsManager: FirebaseCrashlyticsManager
        get() = FirebaseCrashlyticsManagerImpl
    val uriSource = UriSource()

    /** Set by the first MainFragment that attaches to this view model. */
    var isInitialized = false
    var isResumed = false
    var isUpdateReady = false
    var pendingDeepLink = false
    /** The last deep link MainActivity accepted and when, to drop repeats. */
    var lastDeepLink: Pair<Uri, Instant>? = null
    var isHomeScreenCreated = false
    var isHomeCreatedEventPending = false

    val systemBarsColorState = MutableStateFlow(SystemBarsColor.LIGHT)
    internal val menuBarState = MutableStateFlow(
        MenuBarState(
            items = MenuBarItem.entries,
            selected = MenuBarItem.HOME,
            bookingRelatedNotifications = 0,
            visibility = MenuBarVisibility.SHOWING,
        )
    )

    // Events, by the MainFragmentEventHandler index that handles them
    val reviewEvent = LiveEvent<Unit>() // 0
    val homeEvent = LiveEvent<Unit>() // 1
    val myBookingsEvent = LiveEvent<MyBookingsModel>() // 2
    val favoritesEvent = LiveEvent<Unit>() // 3
    val dealsEvent = LiveEvent<Unit>() // 4
    val myAccountEvent = LiveEvent<MyAccountModel>() // 5
    val openedPlaceEvent = LiveEvent<PlaceArgs?>() // 7: the place page opened; null once it closes
    val snackbarEvent = MutableLiveData<SnackbarData?>() // 8
    val forceUpdateEvent = LiveEvent<Unit>() // 9: the force update screen
    val searchResultsEvent = LiveEvent<SearchResultsModel>() // 11
    val uriLiveEvent = LiveEvent<String>() // 12
    val connectionLiveEvent = LiveEvent<Boolean>() // 14
    val emailEvent = LiveEvent<String>() // 15
    val inAppUpdateCheckEvent = LiveEvent<Unit>() // 16: the in-app update check
    val resetEvent = LiveEvent<Unit>() // 17
    val finishEvent = LiveEvent<Unit>() // back: pop the top screen or close the app
    val updateEvent = LiveEvent<Unit>()
    val lazyHomeCreatedEvent = LiveEvent<Unit>()

    private val networkListener = NetworkListener(this)

    init {
        connectionMonitorManager.addListener(networkListener)
        viewModelScope.launch { SessionEventsJob(this@MainViewModel)() }
        viewModelScope.launch { BadgeCountJob(this@MainViewModel)() }
    }

    /** Pending deep links are taken once home exists: HomeFragment starts this. */
    val initializer: Lazy<Unit> = lazy {
        viewModelScope.launch { DeepLinkJob(this@MainViewModel)() }
        Unit
    }

    fun initialize() {
        initializer.value
    }

    override fun onCleared() {
        connectionMonitorManager.removeListener(networkListener)
        super.onCleared()
    }

    fun updateSnackbarData(snackbarData: SnackbarData?) {
        snackbarEvent.value = snackbarData
    }

    fun selectMenuBarItem(item: MenuBarItem?) {
        menuBarState.update { it.copy(selected = item) }
    }

    /** A tab tap selects the tab and opens its screen. */
    fun onMainMenuItemClick(item: MenuBarItem) {
        selectMenuBarItem(item)
        when (item) {
            MenuBarItem.HOME -> homeEvent.value = Unit
            MenuBarItem.MY_BOOKINGS -> myBookingsEvent.value = MyBookingsModel.NavigateToMyBookings
            MenuBarItem.FAVORITES -> favoritesEvent.value = Unit
            MenuBarItem.DEALS -> dealsEvent.value = Unit
            MenuBarItem.MY_ACCOUNT -> myAccountEvent.value = MyAccountModel()
        }
    }

    /** A tab screen came on top: the menu bar shows. */
    fun updateSelection() = showBottomNavigation()

    /** A screen that is no tab came on top: no tab is selected. */
    fun resetMenuBar() = selectMenuBarItem(null)

    /** After logout the menu starts again from home. */
    fun refreshMenuBar() = selectMenuBarItem(MenuBarItem.HOME)

    fun showBottomNavigation() {
        menuBarState.update { it.copy(visibility = MenuBarVisibility.SHOWING) }
    }

    fun hideBottomNavigation() {
        menuBarState.update { it.copy(visibility = MenuBarVisibility.HIDING) }
    }

    /** Hides the bar and tells the compose menu bar at once, without waiting for the animation. */
    fun hideBottomNavigationImmediately() {
        hideBottomNavigation()
        SharedMenuBarComposeBridge.state.value = SharedMenuBarComposeBridge.state.value.copy(visible = false)
    }

    fun setShowBottomBar(show: Boolean) = if (show) showBottomNavigation() else hideBottomNavigation()

    fun setDarkSystemBars() {
        systemBarsColorState.value = SystemBarsColor.DARK
    }

    fun resetSystemBarsColor() {
        systemBarsColorState.value = SystemBarsColor.LIGHT
    }

    fun setWelcomeBarsStyle() {
        systemBarsColorState.value = SystemBarsColor.LIGHT_DARK
    }

    fun setDefaultBarsStyle() = resetSystemBarsColor()

    /** A new screen starts with the default bars; a screen that wants others sets them after. */
    fun onScreenViewCreated() = resetSystemBarsColor()

    /** The promo set its own bars; closing it goes back to the default. */
    fun onPromoClosed() = resetSystemBarsColor()

    /** The service description slides up over the place page with the default bars. */
    fun onServiceDescriptionOpened() = resetSystemBarsColor()

    /** A booking step opens as if its content was scrolled up: the menu bar slides away. */
    fun scrollUp() = hideBottomNavigation()

    /** The search screens take the whole window, so the menu bar hides while one is shown. */
    fun onSearchRouteEntered() = hideBottomNavigation()

    fun onSearchRouteLeft() = showBottomNavigation()

    /**
     * With handleImmediately (home exists) the link is processed now; otherwise it waits in
     * [uriSource] until home starts DeepLinkJob.
     */
    fun handleDeepLink(handleImmediately: Boolean, uri: Uri) {
        if (handleImmediately) processUri(uri) else uriSource.submit(uri)
    }

    /** An app link opens its screen; any other link is opened as a web page. */
    fun processUri(uri: Uri) {
        val deeplink = DeeplinkParser.parseDeeplink(
            uri, DependencyProvider.providePreferenceManager().getServerEnvironment()
        )
        pendingDeepLink = false
        when (deeplink) {
            null -> openUrl(uri)
            Deeplink.HomeDeeplink -> onMainMenuItemClick(MenuBarItem.HOME)
            Deeplink.FavoritesDeeplink -> onMainMenuItemClick(MenuBarItem.FAVORITES)
            Deeplink.BookingsDeeplink.UpcomingBookingsDeeplink -> onMainMenuItemClick(MenuBarItem.MY_BOOKINGS)
            Deeplink.BookingsDeeplink.FinishedBookingsDeeplink ->
                myBookingsEvent.value = MyBookingsModel.NavigateToFinishedBookings
            Deeplink.WaitlistDeeplink -> myBookingsEvent.value = MyBookingsModel.NavigateToWaitlist
            is Deeplink.BookingDetailsDeeplink ->
                myBookingsEvent.value = MyBookingsModel.NavigateToBookingDetails(deeplink)
            is Deeplink.PlaceDetailsDeeplink -> openedPlaceEvent.value =
                PlaceArgs(deeplink.placeId, null, null, null, null, false, deeplinkToOpen = deeplink)
            is Deeplink.SearchResultsDeeplink ->
                searchResultsEvent.value = SearchResultsModel(deeplink.query, deeplink.filters)
            Deeplink.MyAccountEditDeeplink, Deeplink.MyAccountDeleteDeeplink, is Deeplink.AddGiftCardDeepLink ->
                onMainMenuItemClick(MenuBarItem.MY_ACCOUNT)
        }
    }

    fun openUrl(uri: Uri) {
        viewModelScope.launch { HandleUriJob(this@MainViewModel, uri)() }
    }

    fun onNetworkDisconnected() {
        connectionLiveEvent.value = false
    }

    fun updateRecentPlaces(placeIds: List<Int>) {
        viewModelScope.launch { PlacesByIdsRequestJob(placeIds, this@MainViewModel)(this) }
    }

    fun userDeleted() {
        viewModelScope.launch { UserDeletedJob(this@MainViewModel)() }
    }

    fun signOut() {
        viewModelScope.launch { userSessionRepository.terminateSession() }
    }

    /** Reloads the signed-in user's profile. */
    fun refresh() {
        viewModelScope.launch { DependencyProvider.provideUserRefreshRepository().refreshProfile() }
    }
}

/**
 * Holds a deep link until DeepLinkJob takes it.
 */
class UriSource {
    val pendingUriFlow = MutableStateFlow<Uri?>(null)

    fun submit(uri: Uri) {
        pendingUriFlow.value = uri
    }

    fun consume() {
        pendingUriFlow.value = null
    }
}
