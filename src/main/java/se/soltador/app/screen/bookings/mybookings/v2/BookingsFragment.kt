/*
 * Hosts the bookings Compose screen inside a fragment. The content lambda builds a tab view model
 * from the fragment's bookings model. Inside the app theme, it hands that view model, the shared
 * main view model and the fragment's navigation and snackbar callbacks to BookingsNavigation,
 * which decides what to show and calls back here to navigate.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.design.theme.BDTheme

class BookingsFragment : ComposeFragment() {
    /**
     * Supplied by the model() delegate and read only when the factory's initializer first builds
     * the tab view model.
     */
    private val bookingsModel: BookingsModel by model()

    override val content: @Composable () -> Unit = {
        val tabViewModel = viewModel<BookingsTabViewModel>(
            factory = viewModelFactory {
                // Runs only when no BookingsTabViewModel is already stored for this owner, so
                // recompositions reuse the existing instance.
                initializer {
                    BookingsTabViewModel(bookingsModel)
                }
            }
        )

        BDTheme {
            BookingsNavigation(
                bookingsTabViewModel = tabViewModel,
                mainViewModel = mainViewModel,
                showSnackbar = mainViewModel::updateSnackbarData,
                navigateBack = ::navigateBack,
                navigateToBookingDetail = ::navigateToBookingDetail,
                onTabChanged = ::onTabChanged,
                navigateToBookings = ::navigateToBookings,
                navigateToFinishedBookings = ::navigateToFinishedBookings,
                navigateToWaitlist = ::navigateToWaitlist,
                navigateToChangeFromSearch = ::navigateToChangeFromSearch,
                navigateToChangeBooking = ::navigateToChangeBooking,
                handleGiftCardsClicked = ::handleGiftCardsClicked
            )

        }
    }

    companion object
}
