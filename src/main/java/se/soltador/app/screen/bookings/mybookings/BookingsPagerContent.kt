/*
 * Renders one page of the bookings pager for a given page index. The class is built once with
 * every view model, list state and callback the pages need, and its invoke takes a PagerScope so
 * it can serve as pager page content. Pages 0 and 1 share the same booking callbacks but each has
 * its own view model and list state. Page 2 shows the waitlist.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsInteraction
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsViewModel
import se.soltador.app.screen.bookings.mybookings.bookings.v2.BookingsScreen
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistScreen
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewModel

/**
 * Holds everything the three pages need so the pager's page lambda only passes the scope and the
 * index.
 */
class BookingsPagerContent(
    private val uiState: BookingsTabUiState,
    private val bookingsViewModel: BookingsViewModel,
    private val bookingsListState: LazyListState,
    private val onInteraction: (BookingsInteraction) -> Unit,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val onBookingAction: (BookingsInteraction) -> Unit,
    private val bookingsViewModelV2: BookingsViewModel,
    private val bookingsListStateV2: LazyListState,
    private val waitlistViewModel: WaitlistViewModel,
    private val waitlistListState: LazyListState,
    private val onWaitlistRefresh: () -> Unit,
    private val onWaitlistLoadMore: () -> Unit,
    private val onWaitlistAction: (WaitlistViewItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Pages 0 and 1 show booking lists (v2 screen when enabled), page 2 the waitlist
        when (page) {
            // The flag is read from uiState on every composition, so switching it swaps the screen
            // without rebuilding this class.
            0 -> if (uiState.isClutterFixEnabled) {
                BookingsScreen(
                    viewModel = bookingsViewModel,
                    listState = bookingsListState,
                    onInteraction = onInteraction,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    onAction = onBookingAction
                )
            } else {
                // The full package name is needed because the imported name BookingsScreen
                // resolves to the v2 screen; without it this branch would render v2 too.
                se.soltador.app.screen.bookings.mybookings.bookings.BookingsScreen(
                    viewModel = bookingsViewModel,
                    listState = bookingsListState,
                    onInteraction = onInteraction,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    onAction = onBookingAction
                )
            }

            // Page 1 mirrors page 0 but uses the second view model and list state, so each page
            // keeps its own data and scroll position while refresh, load-more and actions go
            // through the same callbacks.
            1 -> if (uiState.isClutterFixEnabled) {
                BookingsScreen(
                    viewModel = bookingsViewModelV2,
                    listState = bookingsListStateV2,
                    onInteraction = onInteraction,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    onAction = onBookingAction
                )
            } else {
                se.soltador.app.screen.bookings.mybookings.bookings.BookingsScreen(
                    viewModel = bookingsViewModelV2,
                    listState = bookingsListStateV2,
                    onInteraction = onInteraction,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    onAction = onBookingAction
                )
            }

            // The waitlist gets the booking load-more callback as well as its own, and reuses
            // onBookingAction for navigating back to bookings.
            2 -> WaitlistScreen(
                viewModel = waitlistViewModel,
                listState = waitlistListState,
                onRefresh = onWaitlistRefresh,
                onLoadMore = onLoadMore,
                onWaitlistLoadMore = onWaitlistLoadMore,
                onAction = onWaitlistAction,
                onNavigateToBookings = onBookingAction
            )
        }
    }
}
