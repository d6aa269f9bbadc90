/*
 * Registers the My Bookings destinations on a navigation graph: login, the start screen, waitlist
 * details, booking details with typed arguments, and the account settings screens. Most navigation
 * comes in as caller callbacks, and only back-stack pops and a few navController extensions are
 * used here. The bookings and waitlist view models are shared across destinations, so waitlist
 * details reads the same waitlistViewModel the start screen uses.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import se.soltador.app.extensions.buildRouteWithQuery
import se.soltador.app.screen.account.login.addLoginDestination
import se.soltador.app.screen.account.myaccount.accountSettingsScreen
import se.soltador.app.screen.account.myaccount.navigateToBundleDetails
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsScreen
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistDetailsScreen
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewModel
import se.soltador.app.screen.main.MainViewModel

fun NavGraphBuilder.myBookingsNavGraph(
    mainViewModel: MainViewModel,
    onLogin: () -> Unit,

    navController: NavHostController,
    bookingsViewModel: MyBookingsViewModel,
    waitlistViewModel: WaitlistViewModel,

    onBookingSelected: (bookingId: Int) -> Unit,
    onNewBooking: () -> Unit,
    onBack: () -> Unit,

    onWaitlistDetails: (waitlistId: Int) -> Unit,
    onBundleDetails: (bundleId: Int) -> Unit,

    onWaitlistSelected: (bookingId: Int) -> Unit,
    onWaitlistBack: () -> Unit,

    onCancel: () -> Unit,
    onTabSelected: (tabIndex: Int) -> Unit,

    initialTab: String,
    tabState: MutableState<String>
) {
    // The lambda given here sets tabState back to initialTab.
    addLoginDestination(mainViewModel, "login", 1, { tabState.value = initialTab }, onLogin)

    composable("start") {
        MyBookings(
            bookingsViewModel,
            waitlistViewModel,
            onLogin,
            onBookingSelected,
            navController::navigateToWaitlistDetails,
            navController::navigateToBookingDetails,
            onNewBooking,
            onBack,
            onWaitlistDetails,
        )
    }

    composable("waitlist_details") {
        WaitlistDetailsScreen(
            navController::popBackStack,
            onBundleDetails,
            onWaitlistSelected,
            onBack,
            onWaitlistDetails,
            onBookingSelected,
            waitlistViewModel,
        )
    }

    // Order matters: "id" must stay first, because the route is built by dropping the first entry
    // to get the query parameter names.
    val bookingDetailsArguments = listOf(
        navArgument("id") {
            type = NavType.IntType
            // "id" is required.
            nullable = false
        },
        navArgument("makeNewBooking") {
            type = NavType.BoolType
            // makeNewBooking is false when the query leaves it out.
            defaultValue = false
        },
    )
    // "id" is part of the path; the remaining arguments are appended as query parameters.
    val bookingDetailsRoute = buildRouteWithQuery(
        "bookings/details/{id}",
        bookingDetailsArguments.drop(1).map { it.name },
    )
    composable(bookingDetailsRoute, bookingDetailsArguments) {
        BookingDetailsScreen(
            {
                // Pops the details screen before handing over to login.
                navController.popBackStack()
                onLogin()
            },
            {
                // Closing details also reloads the bookings list through the shared view model.
                navController.popBackStack()
                bookingsViewModel.refresh()
            },
            onNewBooking,
            onWaitlistBack,
            onWaitlistDetails,
            navController::navigateToBundleDetails,
            onBundleDetails,
            onBookingSelected,
        )
    }

    // Pops back to "start" and keeps "start" on the stack, since inclusive is false.
    accountSettingsScreen(
        onCancel,
        onTabSelected,
        { navController.popBackStack("start", false) },
        onBundleDetails,
        onBookingSelected,
        navController::popBackStack,
    )
}
