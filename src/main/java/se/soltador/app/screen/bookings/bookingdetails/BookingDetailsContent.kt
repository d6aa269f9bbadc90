/*
 * Renders the booking details body inside a column from a BookingDetailsUiState and sends user
 * events to BookingDetailsViewModel. An error state wins over any loaded data and shows a retry
 * prompt that calls loadBookingDetails. Otherwise, when data is present, the summary comes first,
 * followed by optional bundle, review and action sections. When there is neither an error nor
 * data, nothing is drawn.
 */
package se.soltador.app.screen.bookings.bookingdetails

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.BookingActionColumn
import se.soltador.design.components.emptyState
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

@Composable
internal fun ColumnScope.BookingDetailsContent(
    uiState: BookingDetailsUiState,
    viewModel: BookingDetailsViewModel,
) {
    // This is checked first, so any bookingDetailsData still in the state stays hidden while
    // hasError is true.
    if (uiState.hasError) {
        emptyState(
            text = stringResource(id = R.string.oops),
            extraInfo = stringResource(id = R.string.generic_error_message_try_again),
            modifier = Modifier.padding(
                horizontal = BokaTheme.spacing.horizontal,
                vertical = BokaTheme.spacing.vertical
            ),
            primaryButton = { viewModel.loadBookingDetails() }
        )
    } else if (uiState.bookingDetailsData != null) {
        val uiData = uiState.bookingDetailsData

        BookingDetailsSummary(
            data = uiData,
            onPlaceDetailsClick = viewModel::onPlaceDetailsClick,
            onTermsLinkClick = viewModel::onTermsLinkClicked,
            serviceActions = null
        )

        // The action lambda captures the bundle shown here, so a click reports that exact bundle
        // to the view model.
        if (uiData.bundle != null) BookingBundleSection(
            bookingData = uiData,
            bundle = uiData.bundle,
            { viewModel.onBundleActionClicked(uiData.bundle) },
            null
        )

        if (uiData.reviewStatus != null) BookingReviewSection(
            reviewStatus = uiData.reviewStatus,
            onRatingClick = viewModel::onRatingClick,
            onEditRating = viewModel::openEditRatingDialog,
            modifier = Modifier.padding(
                start = BokaTheme.spacing.medium, end = BokaTheme.spacing.medium
            )
        )

        // The divider only separates the review from the actions. With a review but no actions, or
        // actions but no review, it is skipped.
        if (uiData.actions.isNotEmpty() && uiData.reviewStatus != null) {
            BDHorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = BokaTheme.spacing.medium, vertical = BokaTheme.spacing.small
                )
            )
        }

        if (uiData.actions.isNotEmpty()) {
            BookingActionColumn(
                actions = uiData.actions, modifier = Modifier.padding(
                    start = BokaTheme.spacing.medium,
                    end = BokaTheme.spacing.medium,
                    bottom = BokaTheme.spacing.medium,
                )
            )
        }
    }
}
