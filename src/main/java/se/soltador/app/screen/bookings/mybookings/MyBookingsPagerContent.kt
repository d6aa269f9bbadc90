/*
 * Lays out the My Bookings tabs as a horizontal pager that takes the remaining column height. The
 * two bookings pages share one BookingsScreen composable and differ only in their
 * BookingsViewModel and LazyListState; the third page shows the waitlist. Every list state comes
 * from the caller, so scroll positions are held outside the pager, while pagerState decides which
 * page is visible.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel
import se.soltador.app.screen.bookings.mybookings.bookings.v2.BookingsScreen
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsViewModel
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistScreen
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewModel
import se.soltador.design.mp.components.SnackbarData

/** Scaffold body: a horizontal pager with one page per bookings tab, in buildTabs order. */
@Composable
internal fun ColumnScope.MyBookingsPagerContent(
    pagerState: PagerState,
    state: BookingsTabUiState,
    bookingsViewModel: BookingsViewModel,
    bookingsListState: LazyListState,
    onBookingClicked: (BookingDetailsModel) -> Unit,
    onCancelAction: () -> Unit,
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    finishedBookingsViewModel: BookingsViewModel,
    waitlistListState: LazyListState,
    waitlistViewModel: WaitlistViewModel,
    finishedBookingsListState: LazyListState,
    navigateToActivatePayment: () -> Unit,
    navigateToConfirmation: () -> Unit,
    navigateToPickTime: (PickTimeModel) -> Unit,
) {
    // weight(1f) needs the ColumnScope receiver; it gives the pager whatever height the other
    // column children leave.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxSize()
            .weight(1f),
        // Keeps every tab composed, so each list keeps loading and its scroll position.
        beyondViewportPageCount = 2,
    ) { page ->
        // Pages follow buildTabs: 0 upcoming, 1 finished, 2 waitlist; any other index is empty.
        when (page) {
            // Upcoming bookings: a tapped booking goes to onBookingClicked, and navigateBack also
            // serves as the route home.
            0 -> BookingsScreen(
                viewModel = bookingsViewModel,
                lazyListState = bookingsListState,
                onNavigateToDetails = onBookingClicked,
                navigateToActivatePayment = navigateToActivatePayment,
                navigateToHome = navigateBack,
                showSnackbar = showSnackbar,
            )
            // Finished bookings use the same callbacks as page 0; only the view model and list
            // state differ.
            1 -> BookingsScreen(
                viewModel = finishedBookingsViewModel,
                lazyListState = finishedBookingsListState,
                onNavigateToDetails = onBookingClicked,
                navigateToActivatePayment = navigateToActivatePayment,
                navigateToHome = navigateBack,
                showSnackbar = showSnackbar,
            )
            // The waitlist's details open through onCancelAction; the selected item is kept in
            // waitlistViewModel for the details route.
            2 -> WaitlistScreen(
                model = waitlistViewModel,
                lazyListState = waitlistListState,
                navigateToDetails = onCancelAction,
                navigateToHome = navigateBack,
                navigateToConfirmation = navigateToConfirmation,
                navigateToPickTime = navigateToPickTime,
                showSnackbar = showSnackbar,
            )
        }
    }
}
