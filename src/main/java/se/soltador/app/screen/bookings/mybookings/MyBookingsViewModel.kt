/*
 * Holds the Compose state for the bookings tab screen. All changes go through the single uiState
 * MutableState, and each step copies the value left by the step before it. init builds a default
 * state with three zero-count tabs, then applies the navigation request carried by the given
 * MyBookingsModel. After that it keeps the tab badges in sync with the session user and may raise
 * the NPS sheet. The dependency properties are declared above init, so they are already
 * initialized when init calls buildTabs and reads the remote config.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.ZoneOffset
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.manager.firebase.FirebaseRemoteConfigManager
import se.soltador.app.manager.firebase.shouldShowNps
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.prod.R
import se.soltador.app.repository.userprofile.UserRefreshRepository
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.components.tabs.TabConfig

class MyBookingsViewModel(
    model: MyBookingsModel
) : ViewModel(), DefaultLifecycleObserver {

    // State
    val uiState: MutableState<BookingsTabUiState>

    // Dependencies

    val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository()
    val stringProvider: StringProvider = provider
    val firebaseRemoteConfigManager: FirebaseRemoteConfigManager = DependencyProvider.provideFirebaseRemoteConfigManager()
    val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager()
    /**
     * This is internal rather than private so the onViewCreated extension in this module can reach
     * it.
     */
    internal val userRefreshRepository: UserRefreshRepository = DependencyProvider.provideUserRefreshRepository()

    init {
        // 0. ff
        val featureFlagProvider = DependencyProvider.provideFeatureFlagProvider()
        // 1. build initial state
        uiState = mutableStateOf(
            BookingsTabUiState(
                tabs = buildTabs(0, 0),
                isClutterFixEnabled = featureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix),
                showNpsSheet = false,
                tabToNavigateTo = null,
                interaction = null
            )
        )
        // 2. react to model
        uiState.value = when (model) {
            is MyBookingsModel.NavigateToBookingDetails -> {
                // copy keeps the initial tabs and flags and sets only the interaction that the
                // screen acts on.
                uiState.value.copy(
                    interaction = MyBookingsTabInteraction.BookingDetails(
                        BookingDetailsModel(bookingId = model.bookingDetailsDeeplink.bookingId, makeNewBooking = false)
                    )
                )
            }
            is MyBookingsModel.NavigateToBookingDetailsFromCheckout -> {
                // Checkout uses its own interaction type, while deep links and bundle details
                // share BookingDetails.
                uiState.value.copy(
                    interaction = MyBookingsTabInteraction.BookingDetailsFromCheckout(
                        BookingDetailsModel(bookingId = model.bookingId, makeNewBooking = false)
                    )
                )
            }
            is MyBookingsModel.NavigateToBookingDetailsFromBundleDetails -> {
                uiState.value.copy(
                    interaction = MyBookingsTabInteraction.BookingDetails(
                        BookingDetailsModel(bookingId = model.bookingId, makeNewBooking = false)
                    )
                )
            }
            is MyBookingsModel.NavigateToFinishedBookings -> {
                // 1 is the id of the Finished tab in buildTabs.
                uiState.value.copy(tabToNavigateTo = 1)
            }
            is MyBookingsModel.NavigateToMyBookings -> {
                // Plain my-bookings navigation keeps the default state: no interaction and no tab
                // switch.
                uiState.value
            }
            is MyBookingsModel.NavigateToWaitlist -> {
                // 2 is the id of the Waitlist tab in buildTabs.
                uiState.value.copy(tabToNavigateTo = 2)
            }
        }
        // 3. react to user
        viewModelScope.launch {
            // collect keeps running for the life of viewModelScope. Null users are skipped, so the
            // last counts stay on the tabs, starting with the zeros set above.
            userSessionRepository.user.collect { user ->
                if (user == null) return@collect
                // For example, a user with 3 active bookings and 1 waitlist subscription gives
                // badges 3, 0 and 1 on Upcoming, Finished and Waitlist.
                val tabs = buildTabs(user.activeBookings, user.waitlistSubscriptionCount)
                uiState.value = uiState.value.copy(tabs = tabs)
            }
        }
        // 4. setup NPS
        val shouldShowNps = firebaseRemoteConfigManager.shouldShowNps(
            preferenceManager = preferenceManager
        )
        if (shouldShowNps) {
            // The stored moment is the local wall-clock time converted with a UTC offset, saved in
            // epoch millis before the sheet flag is raised.
            preferenceManager.setNpsDelayedTimestamp(
                DateTimeUtils.nowLocalDateTime().toInstant(ZoneOffset.UTC).toEpochMilli()
            )
            uiState.value = uiState.value.copy(showNpsSheet = true)
        }
    }

    /**
     * Reads the MutableState, so a composable that reads this property recomposes when the state
     * changes.
     */
    val uiState_: BookingsTabUiState get() = uiState.value

    /**
     * Replaces the whole state, so callers should pass a copy of the current value. The user
     * collector also writes tabs, and whichever write comes last wins.
     */
    fun updateUiState(state: BookingsTabUiState) {
        uiState.value = state
    }

    /**
     * Builds the three tabs in a fixed order with ids 0, 1 and 2, the same numbers used by
     * tabToNavigateTo. The Finished tab never shows a count.
     */
    fun buildTabs(active: Int, waitlist: Int) = listOf(
        stringProvider.run {
            TabConfig(
                id = 0,
                title = getString(R.string.upcoming),
                indicatorCount = active
            )
        },
        stringProvider.run {
            TabConfig(
                id = 1,
                indicatorCount = 0,
                title = getString(R.string.finished)
            )
        },
        stringProvider.run {
            TabConfig(
                id = 2,
                indicatorCount = waitlist,
                title = getString(R.string.waitlist)
            )
        }
    )
}
