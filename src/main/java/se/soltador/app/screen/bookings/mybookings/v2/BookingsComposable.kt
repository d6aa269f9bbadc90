/*
 * Registers the "start" destination of the bookings graph, which renders the bookings tab screen
 * with the tab and waitlist view models. Every argument passes through unchanged, so the caller
 * decides what each callback does, such as pushing booking details onto the nested controller.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import se.soltador.app.screen.booking.pitcktime.PickTimeModel
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel
import se.soltador.app.screen.bookings.mybookings.v2.waitlist.WaitlistViewModelV2
import se.soltador.design.components.SnackbarData

fun NavGraphBuilder.bookingScreen(
    model: BookingsTabViewModel,
    waitlistViewModel: WaitlistViewModelV2,
    navigateToProfileSuggestions: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    navigateToWaitlistDetails: () -> Unit,
    navigateToBookingDetails: (BookingDetailsModel) -> Unit,
    navToCheckout: () -> Unit,
    navToActivatePayment: () -> Unit,
    navToBookingFlow: (PickTimeModel) -> Unit
) {
    composable(
        route = "start"
    ) {
        BookingsTabScreen(
            model,
            waitlistViewModel,
            navigateToProfileSuggestions,
            showSnackbar,
            navigateToWaitlistDetails,
            navigateToBookingDetails,
            navToCheckout,
            navToActivatePayment,
            navToBookingFlow
        )
    }
}
