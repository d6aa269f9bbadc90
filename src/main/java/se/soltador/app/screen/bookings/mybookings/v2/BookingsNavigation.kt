/*
 * Hosts the nested bookings graph with its start, login, booking details and waitlist details
 * routes, and picks the start route from the tab's current interaction and the login state. One
 * waitlist view model is created here and shared by the start and waitlist details destinations,
 * so the details screen reads the selection made on the list. Destination changes are reported to
 * the main view model, which shows the bottom bar only on "start". System back pops this graph
 * before falling back to the caller's navigateBack.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import se.soltador.app.screen.booking.pitcktime.PickTimeModel
import se.soltador.app.screen.bookings.mybookings.v2.waitlist.WaitlistViewModelV2
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsModel
import se.soltador.design.components.SnackbarData

@Composable
fun BookingsNavigation(
    model: BookingsTabViewModel,
    mainViewModel: MainViewModel,
    showSnackbar: (SnackbarData) -> Unit,
    navigateBack: () -> Unit,
    navigateToConfirmation: () -> Unit,
    navigateToPickTime: (PickTimeModel) -> Unit,
    navigateToActivatePayment: () -> Unit,
    navigateToCheckout: () -> Unit,
    navigateToPlaceViewMore: (PlaceDetailsModel) -> Unit,
    navigateToPlaceOpenLocation: (MapPlaceModel) -> Unit,
    navigateToBundleBooking: (Int) -> Unit,
    navigateToBuyBundle: () -> Unit,
    controller: NavHostController = rememberNavController()
) {
    // A BookingDetails interaction opens the graph directly on the details route, and any other
    // interaction lands on the bookings list.
    val desiredDestination: String = when (model.state.interaction) {
        is BookingsTabInteraction.BookingDetails -> {
            "booking_details"
        }

        else -> {
            "start"
        }
    }

    // Logged out users always start on the login route
    val startDestination = remember(model.state.interaction) {
        // isLoggedIn is queried only when this state is created, which happens again whenever the
        // interaction changes. A login in between is seen only through the login screen, which
        // overwrites the value with desiredDestination and so hands NavHost a new start route.
        mutableStateOf(
            value = if (mainViewModel.userSessionRepository.isLoggedIn()) {
                desiredDestination
            } else {
                "login"
            }
        )
    }

    // Built with 0 and scoped to the view model store owner around this NavHost rather than to any
    // of its entries, so both destinations that receive it share one instance.
    val waitlistViewModel: WaitlistViewModelV2 = viewModel(
        factory = viewModelFactory {
            initializer { WaitlistViewModelV2(0) }
        }
    )

    // Pushed screens slide in from the right while the covered screen fades out. On pop, the
    // uncovered screen fades in and the leaving one slides back out to the right, and each
    // transition lasts 250 ms.
    NavHost(
        navController = controller,
        startDestination = startDestination.value,
        route = "bookings",
        enterTransition = {
            slideIn(tween(250)) {
                // The offset is one full width, so on a 1080 px wide screen the entering page
                // starts at x = 1080 and slides to 0.
                IntOffset(it.width, 0)
            }
        },
        exitTransition = {
            fadeOut(tween(250))
        },
        popEnterTransition = {
            fadeIn(tween(250))
        },
        popExitTransition = {
            slideOut(tween(250)) {
                IntOffset(it.width, 0)
            }
        }
    ) {
        // Waitlist details and booking details push routes on this nested controller, while
        // checkout, payment activation and the booking flow go to the caller's callbacks.
        bookingScreen(
            model = model,
            waitlistViewModel = waitlistViewModel,
            navigateToProfileSuggestions = navigateToBuyBundle,
            showSnackbar = showSnackbar,
            navigateToWaitlistDetails = WaitlistDetailsNavigation(controller),
            navigateToBookingDetails = BookingDetailsModelNavigation(controller),
            navToCheckout = {
                navigateToCheckout()
            },
            navToActivatePayment = {
                navigateToActivatePayment()
            },
            navToBookingFlow = navigateToPickTime
        )
        composable(
            route = "login",
        ) {
            // Setting the start state to desiredDestination replaces login as the graph's start
            // once the login screen reports success.
            LoginScreen(
                mainViewModel = mainViewModel,
                navigateToStart = {
                    startDestination.value = desiredDestination
                },
                showSnackbar = showSnackbar
            )
        }
        // fallbackModel covers the case where the graph starts on booking details because of a
        // BookingDetails interaction, since then no previous entry holds a stored model. Its back
        // action pops this nested controller.
        bookingDetailsScreen(
            navController = controller,
            fallbackModel = (model.state.interaction as? BookingsTabInteraction.BookingDetails)?.model,
            navigateToConfirmation = {
                navigateToConfirmation()
            },
            navigateToBundleBooking = {
                navigateToBundleBooking(it)
            },
            navigateBack = PopBackStackAction(controller),
            navigateToCheckout = navigateToCheckout,
            navigateToPickTime = navigateToPickTime,
            navigateToBundle = BundleNavigation(controller),
            navigateToPlaceViewMore = navigateToPlaceViewMore,
            showSnackbar = showSnackbar
        )
        waitlistDetailsScreen(
            navigateBack = PopBackStackFromTabAction(controller),
            navigateToPlaceViewMore = navigateToPlaceViewMore,
            navigateToPlaceOpenLocation = navigateToPlaceOpenLocation,
            navigateToProfileSuggestions = navigateToBuyBundle,
            navigateToPickTime = navigateToPickTime,
            showSnackbar = showSnackbar,
            waitlistViewModel = waitlistViewModel
        )
    }
    // Reports true only while the current route is "start", so the bottom bar hides on login and
    // on both detail routes.
    ListenToNavController(controller) {
        mainViewModel.setShowBottomBar(it)
    }
    // Pops within this graph while a previous entry exists, and otherwise calls the caller's
    // navigateBack to leave the bookings tab.
    BackHandler {
        if (controller.previousBackStackEntry != null) {
            controller.popBackStack()
        } else {
            navigateBack()
        }
    }
}

/**
 * Calls onDestinationChanged with whether the controller's current route is "start", each time the
 * destination changes.
 */
@Composable
fun ListenToNavController(
    controller: NavHostController,
    onDestinationChanged: (Boolean) -> Unit
) {
    // Keyed on Unit, so the listener is registered once per composition lifetime and keeps the
    // controller and callback from the first composition. Adding it also reports the current
    // destination at once, and the returned result removes it on dispose.
    DisposableEffect(Unit) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            onDestinationChanged(destination.route == "start")
        }
        controller.addOnDestinationChangedListener(listener)
        ListenToNavControllerDisposable(controller, listener)
    }
}
