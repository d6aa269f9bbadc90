/*
 * Registers the "waitlist_details" destination, which shows details for the waitlist entry held in
 * the shared waitlist view model's state. The model is captured once, when the destination first
 * composes, and nothing is rendered while it is null. A details view model is built from that
 * model through a factory and passed to the screen together with the navigation and snackbar
 * callbacks.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import se.soltador.app.screen.booking.pitcktime.PickTimeModel
import se.soltador.app.screen.bookings.mybookings.v2.waitlist.WaitlistViewModelV2
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsModel
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsScreen
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsViewModel
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsModel
import se.soltador.design.components.SnackbarData

fun NavGraphBuilder.waitlistDetailsScreen(
    navigateBack: () -> Unit,
    navigateToPlaceViewMore: (PlaceDetailsModel) -> Unit,
    navigateToPlaceOpenLocation: (MapPlaceModel) -> Unit,
    navigateToProfileSuggestions: () -> Unit,
    navigateToPickTime: (PickTimeModel) -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    waitlistViewModel: WaitlistViewModelV2
) {
    composable(
        route = "waitlist_details"
    ) {
        // Keeps the model selected when the screen was first shown
        val model: WaitlistDetailsModel? =
            remember { waitlistViewModel.state.waitlistDetailsModel }
        // With a null model the route shows nothing, though the system back handling around the
        // graph still pops it.
        if (model != null) {
            val viewModel: WaitlistDetailsViewModel = viewModel(
                factory = viewModelFactory {
                    // Runs only when this entry has no view model yet, so the model captured above
                    // stays fixed for the entry's lifetime.
                    initializer { WaitlistDetailsViewModel(model) }
                }
            )
            WaitlistDetailsScreen(
                viewModel,
                navigateBack,
                navigateToPlaceViewMore,
                navigateToPlaceOpenLocation,
                navigateToProfileSuggestions,
                navigateToPickTime,
                showSnackbar
            )
        }
    }
}
