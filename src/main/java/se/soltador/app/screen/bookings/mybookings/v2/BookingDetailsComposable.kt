/*
 * Registers the "booking_details" destination, works out which booking model to show, and builds
 * the details view model from it before passing everything to the details screen. The model is
 * read first from the saved state of the previous back stack entry under the key
 * "booking_details_model". The caller's fallback is used only when that lookup yields null. The
 * view model is created through a factory so that it can take this model as a constructor
 * argument.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import se.soltador.app.screen.booking.pitcktime.PickTimeModel
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel
import se.soltador.app.screen.bookings.bookingdetails.v2.BookingDetailsScreen
import se.soltador.app.screen.bookings.bookingdetails.v2.BookingDetailsViewModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsModel
import se.soltador.design.components.SnackbarData

fun NavGraphBuilder.bookingDetailsScreen(
    navController: NavHostController,
    fallbackModel: BookingDetailsModel?,
    navigateToConfirmation: () -> Unit,
    navigateToBundleBooking: (Int) -> Unit,
    navigateBack: () -> Unit,
    navigateToCheckout: () -> Unit,
    navigateToPickTime: (PickTimeModel) -> Unit,
    navigateToBundle: (Int) -> Unit,
    navigateToPlaceViewMore: (PlaceDetailsModel) -> Unit,
    showSnackbar: (SnackbarData) -> Unit
) {
    composable(
        route = "booking_details",
    ) {
        val previousBackStackEntry: NavBackStackEntry? = navController.previousBackStackEntry
        val previousModel: BookingDetailsModel? =
            previousBackStackEntry?.savedStateHandle?.get<BookingDetailsModel>("booking_details_model")
        // When nothing was stored under the key, such as when this route is the graph's start
        // destination, fallbackModel is used instead. If both are null, null goes to the view
        // model.
        val bookingModel: BookingDetailsModel? = previousModel ?: fallbackModel
        val viewModel: BookingDetailsViewModel = viewModel(
            factory = viewModelFactory {
                // The initializer runs only when no view model exists yet for this back stack
                // entry, so a later change in bookingModel does not reach an existing view model.
                initializer { BookingDetailsViewModel(bookingModel) }
            }
        )
        BookingDetailsScreen(
            viewModel,
            navigateToConfirmation,
            navigateToBundleBooking,
            navigateBack,
            navigateToCheckout,
            navigateToPickTime,
            navigateToBundle,
            navigateToPlaceViewMore,
            showSnackbar
        )
    }
}
