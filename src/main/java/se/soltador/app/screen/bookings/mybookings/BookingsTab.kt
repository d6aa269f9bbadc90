package se.soltador.app.screen.bookings.mybookings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.navigation.compose.rememberNavController
import se.soltador.design.mp.components.SnackbarData

/**
 * The My Bookings tab as [MyBookingsFragment] shows it: [MyBookingsNavigation] (the upcoming,
 * finished and waitlist pages and booking details) on its own nav controller. Leaving the tab goes
 * through the fragment that holds this view, with the fragment's own actions
 * ([NavigationActionHandler], [MyBookingsResultHandler]) in the order the fragment passes them.
 */
@Composable
fun BookingsTab(
    viewModel: MyBookingsViewModel,
    onShowSnackbar: (SnackbarData?) -> Unit,
) {
    val view = LocalView.current
    val fragment = remember(view) { view.findFragment<MyBookingsFragment>() }
    val navController = rememberNavController()

    MyBookingsNavigation(
        bookingsViewModel = viewModel,
        mainViewModel = fragment.mainViewModel,
        showSnackbar = onShowSnackbar,
        navigateBack = { NavigationActionHandler(fragment, 7)() },
        navigateToConfirmation = { NavigationActionHandler(fragment, 8)() },
        navigateToPickTime = MyBookingsResultHandler(fragment, 2),
        navigateToActivatePayment = { NavigationActionHandler(fragment, 9)() },
        navigateToCheckout = { NavigationActionHandler(fragment, 10)() },
        navigateToPlaceViewMore = MyBookingsResultHandler(fragment, 3),
        navigateToPlaceOpenLocation = MyBookingsResultHandler(fragment, 4),
        navigateToBundleBooking = MyBookingsResultHandler(fragment, 0),
        navigateToBuyBundle = { NavigationActionHandler(fragment, 1)() },
        navController = navController,
    )
}
