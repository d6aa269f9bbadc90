/*
 * Adds the rows of the bookings list to a LazyListScope from one BookingsUiState. An optional
 * canceled-bookings toggle comes first, followed by exactly one of three branches: an error item,
 * an empty-state item, or the banner, booking rows and show-more button. Each callback is passed
 * unchanged to the composable that raises it, so the caller owns every state change.
 */
package se.soltador.app.screen.bookings.mybookings.bookings.v2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.feature.search.shared.ui.BannerItemContent
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.prod.R
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsUiState
import se.soltador.app.screen.bookings.mybookings.components.BookingsEmptyState
import se.soltador.app.screen.bookings.mybookings.components.GenericErrorScreen
import se.soltador.design.theme.BokaTheme

internal fun LazyListScope.BookingsLazyListContent(
    uiState: BookingsUiState,
    onShowCanceledClick: (Boolean) -> Unit,
    onRetry: () -> Unit,
    onEmptyAction: () -> Unit,
    onBannerAction: (BannerData) -> Unit,
    onPaginationAction: () -> Unit,
) {
    if (uiState.showCanceledBookingsButton) {
        // Lazy list keys must be unique, so a booking's id must not equal any fixed key
        // here or another booking's key.
        item(key = "show-canceled-bookings-button") {
            ShowCanceledBookingsToggle(
                checked = uiState.showCanceledBookings,
                onCheckedChange = onShowCanceledClick,
                modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium),
            )
        }
    }

    // The error check comes first, so the error item replaces both the empty state and the
    // bookings, even when bookings exist.
    if (uiState.errorStateAvailable) {
        item(key = "error") {
            GenericErrorScreen(tryAgain = onRetry, modifier = Modifier)
        }
    } else if (uiState.displayedCount == 0) {
        // Emptiness is read from displayedCount rather than from the list chosen below. When
        // displayedCount is 0, no booking rows render even if allBookings has entries.
        item(key = "empty") {
            // Title and message both follow isUpcoming, so the upcoming tab and the finished tab
            // get different empty-state copy.
            val emptyText = if (uiState.isUpcoming) {
                stringResource(R.string.my_bookings_upcoming_empty_title)
            } else {
                stringResource(R.string.my_bookings_finished_empty_title)
            }
            val emptyMessage = if (uiState.isUpcoming) {
                stringResource(R.string.my_bookings_upcoming_empty_message)
            } else {
                stringResource(R.string.my_bookings_finished_empty_message)
            }
            BookingsEmptyState(
                modifier = Modifier.padding(
                    horizontal = BokaTheme.spacing.large,
                    vertical = BokaTheme.spacing.large,
                ),
                title = emptyText,
                message = emptyMessage,
                onActionClick = onEmptyAction,
            )
        }
    } else {
        // The banner appears only when there is neither an error nor an empty list, and it sits
        // above the first booking.
        uiState.banner?.let { bannerData ->
            item(key = "banner") {
                BannerItemContent(bannerData = bannerData, onAction = onBannerAction)
            }
        }

        // When showCanceledBookings is set, allBookings is shown; otherwise
        // activeOrFinishedBookings is shown. The toggle above switches between these two lists.
        val displayed = if (uiState.showCanceledBookings) {
            uiState.allBookings
        } else {
            uiState.activeOrFinishedBookings
        }
        items(
            items = displayed,
            key = { item -> item.bookingId },
        ) { booking ->
            BookingItemContent(
                booking = booking,
            )
        }

        // A non-null nextPageToLoad adds the show-more row. isLoading is passed so the button can
        // reflect a page load in progress.
        if (uiState.nextPageToLoad != null) {
            item(key = "pagination-action") {
                ShowMoreButton(
                    modifier = Modifier.padding(
                        horizontal = BokaTheme.spacing.medium,
                    ),
                    onClick = onPaginationAction,
                    isLoading = uiState.isLoading,
                )
            }
        }
    }
}
