package se.soltador.app.screen.bookings.mybookings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsViewModel
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewModel

/** Scaffold body: a horizontal pager with one page per bookings tab. */
internal fun MyBookingsPagerContent(
    pagerState: PagerState,
    tabUiState: BookingsTabUiState,
    bookingsViewModel: BookingsViewModel,
    bookingsListState: LazyListState,
    onBookingClick: (id: Int) -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onTabChanged: (Int) -> Unit,
    waitlistBookingsViewModel: BookingsViewModel,
    waitlistListState: LazyListState,
    waitlistViewModel: WaitlistViewModel,
    bundleListState: LazyListState,
    onCancelAction: () -> Unit,
    onConfirmAction: () -> Unit,
    onBundleDetails: (Int) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxSize()
            .weight(1f),
        beyondViewportPageCount = 2,
    ) { page ->
        when (page) {
            // Pages are matched by index against the Tab constants. An index with no matching
            // constant renders an empty page, since this when has no else.
            Tab.BOOKINGS -> {
                // beyondViewportPageCount = 2 keeps up to two pages composed on each side. With
                // three tabs, all pages stay composed and every tab's bundle keeps collecting.
                BookingsContent(
                    bundle = bookingsViewModel.bundle.collectAsStateWithLifecycle().value,
                    tabUiState = tabUiState,
                    listState = bookingsListState,
                    onBookingClick = onBookingClick,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    onTabSelected = onTabChanged,
                )
            }
            Tab.WAITLIST -> {
                // The waitlist tab reuses BookingsContent with the waitlist bundle. Clicks go to
                // waitlistViewModel.selectWaitlist, not to onBookingClick.
                BookingsContent(
                    bundle = waitlistBookingsViewModel.bundle.collectAsStateWithLifecycle().value,
                    tabUiState = tabUiState,
                    listState = waitlistListState,
                    onBookingClick = {
                        waitlistViewModel.selectWaitlist(it)
                    },
                    onRefresh = {
                        waitlistViewModel.fetchMore()
                    },
                    onLoadMore = {
                        waitlistViewModel.fetchMore()
                    },
                    onTabSelected = onTabChanged,
                )
            }
            Tab.BUNDLES -> {
                // The bundles page reads only the shared tabUiState.loadingState and gets no
                // bundle from a view model.
                BundlesScreen.Content(
                    loadingState = tabUiState.loadingState,
                    listState = bundleListState,
                    onBundleDetails = {
                        onBundleDetails(it)
                    },
                    onTabSelected = onTabChanged
                )
            }
        }
    }
}
