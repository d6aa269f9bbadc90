/*
 * Builds the bookings screen: a header with tabs above a pager whose pages are fed by two
 * BookingsViewModel instances (upcoming and finished) and the waitlist model. Tab clicks go
 * through scrollToPage, which either switches page or scrolls the open page's list back to the
 * top. One-shot requests in the MyBookingsViewModel state (an interaction, a tab to open, the NPS
 * sheet) are handled in effects and then cleared by writing a changed copy of the state back, so
 * each one acts only once. When both bookings and waitlist have finished loading, their counts are
 * compared with the session user's numbers and sent to the model if they differ.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsViewModel
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewModel
import se.soltador.app.prod.R
import se.soltador.app.screen.nps.NPSScreen
import se.soltador.design.components.tabs.AppTabBar
import se.soltador.design.components.toolbar.AppHeader
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.ScrollScaffold

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyBookingsScreen(
    model: MyBookingsViewModel,
    waitlistViewModel: WaitlistViewModel,
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    onCancelAction: () -> Unit,
    navigateToBookingDetails: (BookingDetailsModel) -> Unit,
    navigateToActivatePayment: () -> Unit,
    navigateToConfirmation: () -> Unit,
    navigateToPickTime: (PickTimeModel) -> Unit,
) {

    // The key keeps this instance apart from the finished-bookings one below; two calls for the
    // same class without distinct keys would return the same stored view model.
    val bookingsViewModel: BookingsViewModel = viewModel<BookingsViewModel>(
        key = "Upcoming",
        factory = viewModelFactory {
            initializer {
                BookingsViewModel(
                    upcoming = true
                )
            }
        }
    )
    val finishedBookingsViewModel: BookingsViewModel = viewModel<BookingsViewModel>(
        key = "Finished",
        factory = viewModelFactory {
            initializer {
                BookingsViewModel(
                    upcoming = false
                )
            }
        }
    )

    val state = model.uiState.value
    // One pager page per tab, so the page count follows state.tabs.
    val pagerState =
        run {
            rememberPagerState(
                pageCount = {
                    tabCount(state)
                })
        }
    val scope = rememberCoroutineScope()

    // List states are created here so scrollToPage can reset a page's list; they are passed as
    // first = bookings, second = finished, third = waitlist, matching pages 0, 1 and 2.
    val bookingsListState = rememberLazyListState()
    val waitlistListState = rememberLazyListState()
    val finishedBookingsListState = rememberLazyListState()

    ScrollScaffold(
        topBar = {
            MyBookingsTopBar(
                state = state,
                pagerState = pagerState,
                onTabClicked = { page ->
                    scope.launch {
                        scrollToPage(
                            page = page,
                            pagerState = pagerState,
                            firstListState = bookingsListState,
                            secondListState = finishedBookingsListState,
                            thirdListState = waitlistListState
                        )
                    }
                }
            )
        },
        content = {
            MyBookingsPagerContent(
                pagerState = pagerState,
                state = state,
                bookingsViewModel = bookingsViewModel,
                bookingsListState = bookingsListState,
                onBookingClicked = navigateToBookingDetails,
                onCancelAction = onCancelAction,
                navigateBack = navigateBack,
                showSnackbar = showSnackbar,
                finishedBookingsViewModel = finishedBookingsViewModel,
                waitlistListState = waitlistListState,
                waitlistViewModel = waitlistViewModel,
                finishedBookingsListState = finishedBookingsListState,
                navigateToActivatePayment = navigateToActivatePayment,
                navigateToConfirmation = navigateToConfirmation,
                navigateToPickTime = navigateToPickTime
            )
        }
    )

    state.interaction?.let {
        // Keyed on Unit, so the effect starts once when a non-null interaction enters composition
        // and does not restart on recomposition while it stays set.
        LaunchedEffect(Unit) {
            when (it) {
                is MyBookingsTabInteraction.BookingCancelled -> {
                    bookingsViewModel.bookingCancelled(it.bookingId)
                }

                is MyBookingsTabInteraction.BookingDetails -> {
                    navigateToBookingDetails(it.model)
                }

                is MyBookingsTabInteraction.BookingDetailsFromCheckout -> {
                    navigateToBookingDetails(it.model)
                }
            }
            // Clearing the interaction makes it one-shot; the copy is built from the current value
            // rather than the captured state, so fields changed meanwhile are kept.
            model.uiState.value = model.uiState.value.copy(interaction = null)
        }
    }

    state.tabToNavigateTo?.let {
        // Keyed on the tab index; the jump is immediate, not animated, and the request is then
        // cleared so later recompositions do not pull the pager back.
        LaunchedEffect(it) {
            pagerState.scrollToPage(it)
            model.uiState.value = model.uiState.value.copy(tabToNavigateTo = null)
        }
    }

    // The sheet stays while showNpsSheet is true; closing it sets the flag to false.
    if (state.showNpsSheet)
        NPSScreen(
            onClose = {
                model.uiState.value = model.uiState.value.copy(showNpsSheet = false)
            },
            showSnackbar = showSnackbar,
        )

    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        model.onViewCreated()
    }

    // Counts are compared only when both sources report LoadingState.NONE, so sizes of partly
    // loaded lists are not used; the effect reruns when either list size changes.
    if (bookingsViewModel.state.loadingState == LoadingState.NONE &&
        waitlistViewModel.getUiState().loadingState == LoadingState.NONE
    ) {
        LaunchedEffect(
            bookingsViewModel.state.activeOrFinishedBookings.size,
            waitlistViewModel.getUiState().list.size
        ) {
            val bookingCount = bookingsViewModel.state.activeOrFinishedBookings.size
            val waitlistCount = waitlistViewModel.getUiState().list.size
            val userNumbers = model.userSessionRepository.user.value

            // With no user in the session there is nothing to compare against, so nothing is
            // updated.
            if (userNumbers == null) return@LaunchedEffect
            // Example: the user has 3 active bookings but the list holds 2, so updateCountForTabs
            // gets 2 plus the current waitlist count; launching in the model's viewModelScope
            // keeps the update running if this effect leaves composition.
            if (userNumbers.activeBookings != bookingCount || userNumbers.waitlistSubscriptionCount != waitlistCount)
                model.viewModelScope.launch {

                    model.updateCountForTabs(
                        user = userNumbers,
                        activeBookings = bookingCount,
                        waitlistSubscriptions = waitlistCount
                    )
                }
        }
    }

    BackHandler(onBack = { navigateBack() })
}

/** One pager page per tab of the state. */
fun tabCount(state: BookingsTabUiState): Int = state.tabs.size

/** The bookings header with the tab row; the row follows the pager's current page. */
@Composable
fun MyBookingsTopBar(
    state: BookingsTabUiState,
    pagerState: PagerState,
    onTabClicked: (Int) -> Unit,
) {
    Column {
        AppHeader(stringResource(R.string.generic_bookings))
        // The selected tab comes from the pager, so swiping also moves the highlight; a click only
        // reports the index through onTabClicked.
        AppTabBar(
            tabs = state.tabs,
            selectedIndex = pagerState.currentPage,
            onTabSelected = onTabClicked,
        )
    }
}
