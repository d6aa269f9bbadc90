/*
 * Hosts the nested "bookings" navigation graph in Compose. The start route comes from the bookings
 * view model's current interaction and the login state. A waitlist view model is taken from the
 * local ViewModelStoreOwner, and it goes with all the navigation callbacks into MyApplication,
 * which builds the graph. The NavHost, the destination-change listener and the back handler all
 * share one navController. navigateToBookingDetails builds the details route and passes
 * makeNewBooking as a parameter.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import se.soltador.app.component.OnDestinationChanged
import se.soltador.app.extensions.navigateWithParams
import se.soltador.app.screen.account.login.NavigationCallback
import se.soltador.app.screen.booking.checkout.CheckoutCallback
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewModel
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.design.mp.components.SnackbarData

val rootRoutes = setOf("start", "login")

@Composable
fun MyBookingsNavigation(
    bookingsViewModel: MyBookingsViewModel,
    mainViewModel: MainViewModel,
    showSnackbar: (SnackbarData) -> Unit,
    navigateBack: () -> Unit,
    navigateToConfirmation: () -> Unit,
    navigateToPickTime: (PickTimeModel) -> Unit,
    navigateToActivatePayment: () -> Unit,
    navigateToCheckout: () -> Unit,
    navigateToPlaceViewMore: (PlaceArgs) -> Unit,
    navigateToPlaceOpenLocation: (MapPlaceModel) -> Unit,
    navigateToBundleBooking: (Boolean) -> Unit,
    navigateToBuyBundle: () -> Unit,
    navController: NavHostController
) {
    // Only a BookingDetails interaction starts on its details route; for example, bookingId 42
    // gives "bookings/details/42". Any other interaction value gives "start".
    val startDestination = when (val interaction = bookingsViewModel.uiState.value.interaction) {
        is MyBookingsTabInteraction.BookingDetails -> "bookings/details/${interaction.bookingId}"
        else -> "start"
    }
    // Users that are not logged in start on the login route
    val initialRoute = remember(bookingsViewModel.uiState.value.interaction) {
        // isLoggedIn is read only when this state is created, which is the first composition or a
        // change of the interaction key. A later login does not move the start route through this
        // line alone.
        mutableStateOf(if (mainViewModel.userSessionRepository.isLoggedIn()) startDestination else "login")
    }
    // Remembered per mainViewModel, so OnDestinationChanged gets the same callback instance across
    // recompositions.
    val onDestinationChanged = remember(mainViewModel) { MyBookingsNavCallback(1, mainViewModel) }
    // The factory is rebuilt on every composition. viewModel() calls it only when the store holds
    // no WaitlistViewModel under the default key.
    val factory = viewModelFactory {
        initializer { WaitlistViewModel() }
    }
    // checkNotNull throws IllegalStateException with this message when no owner is provided.
    val viewModelStore = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
    // Owners with a default factory pass their default extras through, and other owners fall back
    // to empty extras. The initializer above does not read them either way.
    val creationExtras = if (viewModelStore is HasDefaultViewModelProviderFactory) {
        viewModelStore.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    // With a null key the store's default key for the class is used, so the same WaitlistViewModel
    // instance is returned across recompositions for as long as the owner's store keeps it.
    val waitlistViewModel = viewModel(
        modelClass = WaitlistViewModel::class,
        viewModelStoreOwner = viewModelStore,
        key = null,
        factory = factory,
        extras = creationExtras
    )
    // Each transition provider is created once, and the NavHost lambdas below cast its result to
    // EnterTransition or ExitTransition.
    val enterTransitionProvider = remember { CheckoutCallback(10) }
    val exitTransitionProvider = remember { CheckoutCallback(11) }
    val popEnterTransitionProvider = remember { CheckoutCallback(12) }
    val popExitTransitionProvider = remember { CheckoutCallback(13) }
    // The graph builder is rebuilt when any key changes. initialRoute is replaced whenever the
    // interaction changes, so a new interaction also yields a new builder.
    val navGraphProvider = remember(
        mainViewModel, initialRoute, startDestination, showSnackbar, navigateBack, navController,
        bookingsViewModel, waitlistViewModel, navigateToActivatePayment, navigateToConfirmation,
        navigateToPickTime, navigateToPlaceViewMore, navigateToPlaceOpenLocation, navigateToCheckout,
        navigateToBuyBundle, navigateToBundleBooking
    ) {
        MyApplication(
            mainViewModel, navigateBack, navController, bookingsViewModel,
            waitlistViewModel, showSnackbar, navigateToActivatePayment,
            navigateToConfirmation, navigateToPickTime, navigateToPlaceViewMore,
            navigateToPlaceOpenLocation, navigateToCheckout, navigateToBuyBundle,
            navigateToBundleBooking, startDestination, initialRoute
        )
    }

    // The graph starts on initialRoute's current value, which is "login", "start" or a details
    // route. The graph is named "bookings".
    NavHost(navController = navController, startDestination = initialRoute.value, route = "bookings", enterTransition = { enterTransitionProvider(this) as EnterTransition }, exitTransition = { exitTransitionProvider(this) as ExitTransition }, popEnterTransition = { popEnterTransitionProvider(this) as EnterTransition }, popExitTransition = { popExitTransitionProvider(this) as ExitTransition }, builder = navGraphProvider)
    OnDestinationChanged(navController = navController, block = onDestinationChanged)
    val navigationCallback = remember(navController, navigateBack) { NavigationCallback(navController, navigateBack, 7) }
    // While this composable is in composition, system back is intercepted and sent to
    // navigationCallback, which holds navController and navigateBack.
    BackHandler(onBack = { navigationCallback() })
}

/**
 * Called by BookingDetailsNavAction. For example, bookingId 7 with makeNewBooking true navigates
 * to "bookings/details/7" with the map {makeNewBooking=true}.
 */
fun navigateToBookingDetails(navController: NavHostController, bookingId: Int, makeNewBooking: Boolean) {
    val route = "bookings/details/$bookingId"
    navController.navigateWithParams(route, mapOf("makeNewBooking" to makeNewBooking))
}
