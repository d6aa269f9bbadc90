package se.soltador.app.screen.booking.checkout

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.place.details.PlaceScreenStarter
import se.soltador.design.mp.components.SnackbarData

/**
 * Composable body of CheckoutFragment: hosts the checkout flow in checkoutNavHost for the input
 * data the manager holds. Without input data only a scaffold with the back action is drawn.
 * The screen exits are the fragment's own actions (CheckoutFragmentCallback, CheckoutNavigationAction).
 */
@Composable
fun CheckoutScreenContent(
    fragment: CheckoutFragment,
    viewModel: CheckoutViewModel,
    onBack: () -> Unit,
    onAction: (SnackbarData) -> Unit,
) {
    val inputData = CheckoutV2Manager.getInstance().inputData
    if (inputData == null) {
        CheckoutScaffold(onBack = onBack)
        return
    }
    // Remembered so the nav host keeps its back stack across recompositions.
    val navController = rememberNavController()
    checkoutNavHost(
        checkoutViewModel = viewModel,
        checkoutData = inputData,
        navigateToBookingDetails = { bookingId ->
            CheckoutFragmentCallback(fragment, 3)(MyBookingsModel.NavigateToBookingDetailsFromCheckout(bookingId))
        },
        navigateToAddCard = CheckoutNavigationAction(fragment, 7),
        navigateToCheckout = CheckoutNavigationAction(fragment, 0),
        navigateToPunchCards = CheckoutNavigationAction(fragment, 1),
        navigateToCheckoutForBundle = CheckoutFragmentCallback(fragment, 0),
        navigateToPlacePage = { placeId -> PlaceScreenStarter.start(fragment.parentFragmentManager, PlaceArgs(placeId)) },
        navigateToSearchPage = CheckoutFragmentCallback(fragment, 1),
        navigateToHome = CheckoutNavigationAction(fragment, 2),
        navigateBack = CheckoutBackNavigation(fragment, navController),
        openUrl = CheckoutFragmentCallback(fragment, 2),
        openBankIdApp = { startUrl -> CheckoutFragmentCallback(fragment, 4)(Uri.parse(startUrl)) },
        openGooglePaySheet = CheckoutFragmentCallback(fragment, 5),
        openSwish = CheckoutFragmentCallback(fragment, 6),
        showShareDialog = CheckoutFragmentCallback(fragment, 7),
        showSnackbar = { message -> onAction(SnackbarData(message)) },
        controller = navController,
    )
}
