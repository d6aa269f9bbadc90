package se.soltador.app.screen.booking.checkout

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import se.soltador.app.DependencyProvider
import se.soltador.app.extensions.buildRouteWithQuery
import se.soltador.app.extensions.decodeFromBase64
import se.soltador.app.extensions.navigateWithParams
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationResult
import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationScreen
import se.soltador.app.screen.booking.checkout.common.model.CheckoutInputData
import se.soltador.app.screen.booking.checkout.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel
import se.soltador.app.screen.cards.common.google.GoogleActionInitializer
import se.soltador.app.utils.DateTimeUtils.toEpochMillis

/**
 * All three arguments are non-nullable, so navigateToConfirmation must always supply them; a
 * booking without an end time is sent as 0L.
 */
val confirmationArguments = listOf(
    navArgument("itemId") {
        type = NavType.IntType
        nullable = false
    },
    navArgument("calendarStartTime") {
        type = NavType.LongType
        nullable = false
    },
    navArgument("calendarEndTime") {
        type = NavType.LongType
        nullable = false
    }
)

/**
 * Hosts the checkout flow as a nested graph with route "checkout". All transitions are disabled,
 * so screens switch without animation.
 */
@Composable
fun checkoutNavHost(
    checkoutViewModel: CheckoutViewModel,
    checkoutData: CheckoutInputData,
    navigateToBookingDetails: (bookingId: Int) -> Unit,
    navigateToAddCard: () -> Unit,
    navigateToCheckout: () -> Unit,
    navigateToPunchCards: () -> Unit,
    navigateToCheckoutForBundle: (forEmployee: Boolean) -> Unit,
    navigateToPlacePage: (placeId: Int) -> Unit,
    navigateToSearchPage: (GiftCardWellnessCardType) -> Unit,
    navigateToHome: () -> Unit,
    navigateBack: () -> Unit,
    openUrl: (String) -> Unit,
    openBankIdApp: (startUrl: String) -> Unit,
    openGooglePaySheet: (GoogleActionInitializer) -> Unit,
    openSwish: (paymentRequestToken: String) -> Unit,
    showShareDialog: (placeName: String) -> Unit,
    showSnackbar: (message: String) -> Unit,
    controller: NavHostController,
    manager: AnalyticsManager = DependencyProvider.provideAnalyticsManager()
) {
    // Remembered so the same scope survives recomposition; it is cancelled when this composable
    // leaves the composition, along with any work launched in it.
    val scope = rememberCoroutineScope()

    // startDestination must match a route registered inside this builder, or the graph cannot be
    // built.
    NavHost(
        navController = controller,
        startDestination = "start",
        route = "checkout",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }
    ) {
        checkoutNavGraph(
            data = checkoutData,
            model = checkoutViewModel,
            navController = controller,
            navigateToHome = navigateToHome,
            navigateBack = navigateBack,
            analyticsManager = manager,
            showSnackbar = showSnackbar,
            showShareDialog = showShareDialog,
            openUrl = openUrl,
            navigateToBookingDetails = navigateToBookingDetails,
            navigateToCheckout = navigateToCheckout,
            navigateToPunchCards = navigateToPunchCards,
            navigateToCheckoutForBundle = navigateToCheckoutForBundle,
            navigateToPlacePage = navigateToPlacePage,
            navigateToSearchPage = navigateToSearchPage,
            scope = scope,
            openBankIdApp = openBankIdApp,
            openGooglePaySheet = openGooglePaySheet,
            navigateToAddCard = navigateToAddCard,
            openSwish = openSwish
        )
    }

    BackHandler(false) {
        if (!controller.popBackStack()) {
            navigateBack()
        }
    }
}

/**
 * Start and end are passed as epoch milliseconds. A missing end time becomes 0L because the
 * argument type cannot hold null.
 */
private fun navigateToConfirmation(
    controller: NavHostController,
    data: ConfirmedBookingData
) = controller.navigateWithParams(
    "confirmation",
    mapOf(
        "itemId" to data.id,
        "calendarStartTime" to data.startDateTime.toEpochMillis(),
        "calendarEndTime" to (data.endDateTime?.let {
            it.toEpochMillis()
        } ?: 0L)
    )
)

/**
 * The route's query parameters come from the argument list, so the route and its arguments cannot
 * drift apart. "url" is required and "paymentData" may be absent.
 */
private fun NavGraphBuilder.addPaymentDestination(
    isOnActivity: Boolean,
    onOpenUrl: (Uri) -> Unit,
    onVerifyCard: (CardVerificationResult) -> Unit,
    navigateBack: () -> Unit,
    route: String
) {
    val paramAndArguments = listOf(
        navArgument("url") {
            type = NavType.StringType
            nullable = false
        },
        navArgument("paymentData") {
            type = NavType.StringType
            nullable = true
        }
    )
    composable(
        route = buildRouteWithQuery(route, ArrayList(paramAndArguments.map { it.name to "{${it.name}}" })),
        arguments = paramAndArguments
    ) { entry ->
        val paymentData = entry.arguments?.getString("paymentData")?.decodeFromBase64()
        CardVerificationScreen(
            entry.arguments?.getString("url").orEmpty(),
            isOnActivity,
            onOpenUrl,
            { returnUrl -> onVerifyCard(CardVerificationResult(returnUrl, paymentData)) },
            navigateBack
        )
    }
}
