/*
 * Registers the My Bookings destinations when invoked with a NavGraphBuilder, so an instance can
 * be passed where a graph-building lambda is expected. Moves inside the graph go through small
 * action objects that wrap navController, and exits from the graph go through the constructor's
 * callbacks. The list and the details screens share bookingsViewModel and waitlistViewModel.
 * Waitlist details reads the list's selection from one, and a cancelled booking is written back
 * into the list's state through the other.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import se.soltador.app.extensions.buildRouteWithQuery
import se.soltador.app.screen.account.login.v2.addLoginDestination
import se.soltador.app.screen.account.myaccount.bundleDetailsScreen
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsScreen
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsViewModel
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewModel
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsScreen
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsViewModel
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.design.mp.components.SnackbarData

/**
 * The graph of [MyBookingsNavigation]: login, the bookings tabs ("start"), booking details,
 * waitlist details and bundle details. A finished login moves the graph on to [startDestination].
 */
class MyApplication(
    private val mainViewModel: MainViewModel,
    private val navigateBack: () -> Unit,
    private val navController: NavHostController,
    private val bookingsViewModel: MyBookingsViewModel,
    private val waitlistViewModel: WaitlistViewModel,
    private val showSnackbar: (SnackbarData) -> Unit,
    private val navigateToActivatePayment: () -> Unit,
    private val navigateToConfirmation: () -> Unit,
    private val navigateToPickTime: (PickTimeModel) -> Unit,
    private val navigateToPlaceViewMore: (PlaceArgs) -> Unit,
    private val navigateToPlaceOpenLocation: (MapPlaceModel) -> Unit,
    private val navigateToCheckout: () -> Unit,
    private val navigateToBuyBundle: () -> Unit,
    private val navigateToBundleBooking: (Boolean) -> Unit,
    private val startDestination: String,
    private val initialRoute: MutableState<String>,
) : (NavGraphBuilder) -> Unit {

    /**
     * with makes the addLoginDestination and composable calls below register on builder; invoke
     * returns Unit.
     */
    override fun invoke(builder: NavGraphBuilder) = with(builder) {
        // The completion callback only writes initialRoute and does not navigate, so its effect
        // depends on whatever reads that state.
        addLoginDestination(mainViewModel, "login", 1, { initialRoute.value = startDestination }, navigateBack)

        composable("start") {
            MyBookingsScreen(
                bookingsViewModel, waitlistViewModel, navigateBack, showSnackbar,
                WaitlistDetailsNavAction(navController), BookingDetailsNavAction(navController), navigateToActivatePayment,
                navigateToConfirmation, navigateToPickTime,
            )
        }

        // "id" goes in the path, makeNewBooking (false when absent) as a query parameter.
        val bookingDetailsArguments = listOf(
            navArgument("id") { type = NavType.IntType },
            navArgument("makeNewBooking") {
                type = NavType.BoolType
                defaultValue = false
            },
        )
        // makeNewBooking has a default because a query argument may be absent. id sits in the
        // path, so the route only matches when it is present.
        composable(
            buildRouteWithQuery("bookings/details/{id}", arrayListOf("makeNewBooking" to "{makeNewBooking}")),
            bookingDetailsArguments,
        ) { entry ->
            val arguments = requireNotNull(entry.arguments)
            // viewModel() here is scoped to this back stack entry. The initializer runs once per
            // entry, and recompositions or configuration changes reuse the same model with the
            // arguments it was first built with.
            val model: BookingDetailsViewModel = viewModel(
                factory = viewModelFactory {
                    initializer(
                        BookingDetailsViewModelInitializer(
                            arguments.getInt("id"),
                            arguments.getBoolean("makeNewBooking")
                        )
                    )
                }
            )
            BookingDetailsScreen(
                model,
                NavigateUpAction(navController),
                { bookingId ->
                    // The list drops the cancelled booking when it handles the interaction.
                    navController.popBackStack()
                    // Popping first returns to the list. The state is then replaced by a copy that
                    // differs only in interaction, which is how the list learns which booking was
                    // cancelled.
                    bookingsViewModel.uiState.value = bookingsViewModel.uiState.value.copy(
                        interaction = MyBookingsTabInteraction.BookingCancelled(bookingId)
                    )
                },
                navigateToActivatePayment,
                navigateToCheckout,
                navigateToPickTime,
                ProfileBundlesNavAction(navController),
                navigateToPlaceViewMore,
                showSnackbar,
            )
        }

        // This route takes no arguments, so the screen depends on the waitlist view model already
        // holding a selection.
        composable("waitlist_details") {
            // The waitlist selected on the list when this screen was first shown; with none,
            // nothing is drawn.
            val model = remember { waitlistViewModel.getUiState().waitlistDetailsModel }
            if (model != null) {
                // This model is scoped to the entry like the booking details model, so the
                // initializer only sees model when the entry first creates its view model.
                val viewModel: WaitlistDetailsViewModel = viewModel(
                    factory = viewModelFactory { initializer(WaitlistDetailsViewModelInitializer(model)) }
                )
                WaitlistDetailsScreen(
                    viewModel, NavigateUpAltAction(navController), navigateToPlaceViewMore,
                    navigateToPlaceOpenLocation, navigateToConfirmation, navigateToPickTime, showSnackbar,
                )
            }
        }

        // The bundle details destination comes from its own builder, which gets the same exit
        // callbacks plus actions tied to navController.
        bundleDetailsScreen(
            navigateToBuyBundle,
            navigateToBundleBooking,
            MyBookingsNavCallback(0, navController),
            navigateToPlaceViewMore,
            showSnackbar,
            NavigateUpAction(navController),
        )
    }
}
