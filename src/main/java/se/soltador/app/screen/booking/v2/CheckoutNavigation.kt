/*
 * Hosts the checkout flow's nested navigation graph. A remembered CheckoutNavHostBuilder supplies
 * the destinations, the NavHost under route checkout starts at start with all transitions off, and
 * a BackHandler pops the inner stack before falling back to the outer navigateBack.
 * navigateToConfirmation turns ConfirmedBookingData into the itemId, startTime and endTime route
 * arguments that bookingNavArguments types as Int, Long and Long. cardVerificationScreen adds a
 * destination that decodes a url and an optional paymentData argument, then pairs each
 * verification result with that paymentData.
 */
package se.soltador.app.screen.booking.v2

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import se.soltador.app.DependencyProvider
import se.soltador.app.extensions.createRoute
import se.soltador.app.extensions.decodeURLPart
import se.soltador.app.extensions.navigateTo
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.firebase.FirebaseRemoteConfigManager
import se.soltador.app.screen.booking.v2.cardverification.CardVerificationResult
import se.soltador.app.screen.booking.v2.cardverification.CardVerificationScreen
import se.soltador.app.screen.booking.v2.common.model.CheckoutInputData
import se.soltador.app.screen.booking.v2.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.v2.common.ui.CheckoutViewModel
import se.soltador.app.screen.bookings.mybookings.v2.BookingsModel
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.components.SnackbarData

/**
 * These names match the keys navigateToConfirmation writes. The Int and Long types decide how the
 * values are parsed from the route into the entry's Bundle.
 */
val bookingNavArguments: List<NamedNavArgument> = listOf(
    navArgument("itemId") {
        type = NavType.IntType
    },
    navArgument("startTime") {
        type = NavType.LongType
    },
    navArgument("endTime") {
        type = NavType.LongType
    },
)

@Composable
fun CheckoutNavigation(
    checkoutViewModel: CheckoutViewModel,
    checkoutData: CheckoutInputData,
    navigateToBookingDetails: (BookingsModel.NavigateToBookingDetailsFromCheckout) -> Unit,
    navigateToAddCard: () -> Unit,
    navigateToCheckout: () -> Unit,
    navigateToPunchCards: () -> Unit,
    navigateToCheckoutForBundle: (CheckoutInputData) -> Unit,
    navigateToBookTime: (Int) -> Unit,
    navigateToSearchPage: (String) -> Unit,
    navigateBack: () -> Unit,
    openUrl: (Uri) -> Unit,
    openBankIdApp: (String) -> Unit,
    openGooglePaySheet: (String) -> Unit,
    openSwish: (String) -> Unit,
    showShareDialog: (String) -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    controller: NavHostController,
    analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager(),
    remoteConfigManager: FirebaseRemoteConfigManager = DependencyProvider.provideFirebaseRemoteConfigManager(),
) {
    // The keys cover every value passed to CheckoutNavHostBuilder, so the same builder instance
    // reaches NavHost across recompositions until one of them changes. A caller that passes a new
    // lambda on each recomposition therefore creates a new builder each time.
    val navGraphBuilder = remember(
        checkoutViewModel,
        checkoutData,
        openGooglePaySheet,
        analyticsManager,
        navigateToAddCard,
        controller,
        openSwish,
        remoteConfigManager,
        navigateBack,
        showSnackbar,
        showShareDialog,
        openUrl,
        navigateToBookingDetails,
        navigateToCheckout,
        navigateToPunchCards,
        navigateToCheckoutForBundle,
        navigateToBookTime,
        navigateToSearchPage,
        openBankIdApp,
    ) {
        CheckoutNavHostBuilder(
            checkoutData,
            checkoutViewModel,
            controller,
            navigateBack,
            analyticsManager,
            showSnackbar,
            showShareDialog,
            openUrl,
            navigateToBookingDetails,
            navigateToCheckout,
            navigateToPunchCards,
            navigateToCheckoutForBundle,
            navigateToBookTime,
            navigateToSearchPage,
            openBankIdApp,
            openGooglePaySheet,
            navigateToAddCard,
            openSwish,
            remoteConfigManager,
        )
    }
    // All four transitions return None, so moving between checkout screens, forward or back,
    // happens without animation.
    NavHost(
        navController = controller,
        startDestination = "start",
        route = "checkout",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
        builder = navGraphBuilder,
    )
    // Back presses pop the checkout stack first. popBackStack returns false when no other
    // destination is left to show, such as on start, and only then is navigateBack called to leave
    // checkout.
    BackHandler {
        if (!controller.popBackStack()) {
            navigateBack()
        }
    }
}

/**
 * Encodes a confirmed booking as the confirmation route's itemId, startTime and endTime arguments.
 * Times are converted with DateTimeUtils.toTimestamp.
 */
fun NavHostController.navigateToConfirmation(data: ConfirmedBookingData) {
    // A null endDateTime becomes 0L, so endTime is always supplied. Readers then see 0, the same
    // value getLong returns for a missing key.
    val endTime = data.endDateTime?.let { DateTimeUtils.toTimestamp(it) } ?: 0L
    navigateTo(
        "confirmation",
        mapOf(
            "itemId" to data.id,
            "startTime" to DateTimeUtils.toTimestamp(data.startDateTime),
            "endTime" to endTime,
        ),
    )
}

/**
 * Registers a card-verification destination whose route createRoute builds from the given route
 * name plus the argument names url and paymentData.
 */
fun NavGraphBuilder.cardVerificationScreen(
    openUrl: (Uri) -> Unit,
    onVerificationResult: (CardVerificationResult) -> Unit,
    navigateBack: () -> Unit,
    route: String,
) {
    // url must be present, and paymentData may be null.
    val arguments = listOf(
        navArgument("url") {
            type = NavType.StringType
            nullable = false
        },
        navArgument("paymentData") {
            type = NavType.StringType
            nullable = true
        },
    )
    // When the url argument is absent, the destination renders nothing. Both url and paymentData
    // are URL-decoded before use.
    composable(createRoute(route, arguments.map { it.name }), arguments) { entry ->
        val url = entry.arguments?.getString("url")?.decodeURLPart() ?: return@composable
        val paymentData = entry.arguments?.getString("paymentData")?.decodeURLPart()
        // Each result from the screen is wrapped in a CardVerificationResult together with the
        // decoded paymentData, which may be null, so onVerificationResult receives the data that
        // was put into the route.
        CardVerificationScreen(
            url,
            openUrl,
            { result -> onVerificationResult(CardVerificationResult(result, paymentData)) },
            navigateBack,
        )
    }
}
