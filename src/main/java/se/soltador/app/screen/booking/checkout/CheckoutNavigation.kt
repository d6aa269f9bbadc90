/*
 * Sets up the checkout's own navigation host and the graph of screens inside it. checkoutNavHost
 * hosts the graph at route "checkout", starting at "start". checkoutNavGraph picks the start
 * screen and the confirmation builder by the kind of input data and casts the shared view model to
 * match. A confirmed booking navigates to the confirmation route with an item id and calendar
 * times, which the builders read back from the bundle. Card verification, Klarna and Qliro
 * destinations take base64-encoded query arguments and report results to the shared view model
 * through handler classes.
 */
package se.soltador.app.screen.booking.checkout

import android.net.Uri
import android.os.Bundle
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
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.soltador.app.extensions.runIfBackStackEmpty
import se.soltador.app.screen.account.myaccount.accountSettingsScreen
import se.soltador.app.screen.account.myaccount.addGiftCardCardScreen
import se.soltador.app.screen.account.myaccount.addWellnessCardScreen
import se.soltador.app.screen.account.myaccount.edit.model.MyAccountSettingsMode
import se.soltador.app.screen.account.myaccount.giftCardsScreen
import se.soltador.app.screen.account.myaccount.navigateToAccountSettings
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentScreen
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentViewModel
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationScreen
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationViewModel
import se.soltador.app.screen.booking.checkout.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.checkout.giftcard.AddValueCardScreen
import se.soltador.app.screen.booking.checkout.klarna.KlarnaPaymentScreen
import se.soltador.app.screen.booking.checkout.landing.BookingCheckoutScreenV2
import se.soltador.app.screen.booking.checkout.qliro.QliroPaymentScreen
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationResult
import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationScreen
import se.soltador.app.screen.booking.checkout.common.model.CheckoutInputData
import se.soltador.app.screen.booking.checkout.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel
import se.soltador.app.screen.cards.common.google.GoogleActionInitializer
import se.soltador.app.utils.DateTimeUtils.toEpochMillis
import se.soltador.app.utils.PermissionUtils
import se.soltador.design.mp.components.SnackbarData

/**
 * navigateToConfirmation fills these three names, and both confirmation builders read them back
 * with getInt and getLong, so renaming a key means changing it in all three places.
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
 * Hosts the checkout graph on the given controller with all transitions turned off. The callbacks
 * pass through unchanged into checkoutNavGraph, and the analytics manager defaults to the one from
 * the dependency provider.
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
    // This coroutine scope is tied to the composition and launches the terms lookups. Its
    // coroutines are cancelled when checkoutNavHost leaves the composition.
    val scope = rememberCoroutineScope()

    // The start destination "start" exists because checkoutNavGraph registers it in each branch of
    // its when on the input type.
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
 * The checkout graph: the start screen of the input's kind, its confirmation, and the payment,
 * gift-card and profile screens the start screen's interactions navigate to (the routes
 * PaymentMethodInteractionHandler, navigateToConfirmation and CheckoutMyAccountAction use).
 */
fun NavGraphBuilder.checkoutNavGraph(
    data: CheckoutInputData,
    model: CheckoutViewModel,
    navController: NavHostController,
    navigateToHome: () -> Unit,
    navigateBack: () -> Unit,
    analyticsManager: AnalyticsManager,
    showSnackbar: (String) -> Unit,
    showShareDialog: (String) -> Unit,
    openUrl: (String) -> Unit,
    navigateToBookingDetails: (Int) -> Unit,
    navigateToCheckout: () -> Unit,
    navigateToPunchCards: () -> Unit,
    navigateToCheckoutForBundle: (Boolean) -> Unit,
    navigateToPlacePage: (Int) -> Unit,
    navigateToSearchPage: (GiftCardWellnessCardType) -> Unit,
    scope: CoroutineScope,
    openBankIdApp: (String) -> Unit,
    openGooglePaySheet: (GoogleActionInitializer) -> Unit,
    navigateToAddCard: () -> Unit,
    openSwish: (String) -> Unit
) {
    // One handler serves both start screens, so payment-method interactions go through the same
    // code in the booking and activate-payment flows.
    val interactionHandler = PaymentMethodInteractionHandler(
        data, model, openGooglePaySheet, analyticsManager, navigateToAddCard, navController, openSwish
    )
    // loadTermsUrl is a suspend function, so each terms tap launches a coroutine in the given
    // scope instead of running in the click.
    val onTerms: (TermsUrl) -> Unit = { termsUrl -> scope.launch { loadTermsUrl(termsUrl, openUrl) } }
    val onBookingConfirmed: (ConfirmedBookingData) -> Unit = { navigateToConfirmation(navController, it) }
    // Screens hand over SnackbarData, and only its text reaches the outer showSnackbar.
    val snackbar: (SnackbarData) -> Unit = { showSnackbar(it.text) }
    // Builds the route template with one placeholder per confirmation argument, for example the
    // pair itemId to {itemId}. The argument list, not this template, sets the types.
    val confirmationRoute =
        buildRouteWithQuery("confirmation", ArrayList(confirmationArguments.map { it.name to "{${it.name}}" }))
    // The confirmation is the same screen for both input kinds; only its view model is built differently.
    fun confirmationDestination(confirmationModel: (Bundle) -> CheckoutConfirmationViewModel) =
        composable(confirmationRoute, confirmationArguments) { entry ->
            CheckoutConfirmationScreen(
                navigateBack = navigateToHome,
                navigateToBookingDetails = navigateToBookingDetails,
                navigateToPunchCards = navigateToPunchCards,
                navigateToCheckoutForBundle = navigateToCheckoutForBundle,
                bookAgain = navigateToCheckout,
                showSnackbar = snackbar,
                showShareDialog = showShareDialog,
                model = viewModel { confirmationModel(requireNotNull(entry.arguments)) }
            )
        }

    // Each branch casts the shared model to the view model of its input kind, and a model of
    // another type makes the cast throw while the graph is built.
    when (data) {
        is BookingCheckoutInputData -> {
            val viewModel = model as BookingCheckoutViewModel
            // The account link opens account settings in info-only mode with the string
            // checkout_booking_summary.
            composable("start") {
                BookingCheckoutScreenV2(
                    viewModel = viewModel,
                    showSnackbar = snackbar,
                    onMyAccount = {
                        navController.navigateToAccountSettings(MyAccountSettingsMode.OnlyInfo("checkout_booking_summary"))
                    },
                    onBookingConfirmed = onBookingConfirmed,
                    onTermsClick = CheckoutCallbackHandler(analyticsManager, scope, onTerms),
                    onPaymentMethodInteraction = interactionHandler,
                    navigateBack = navigateBack
                )
            }
            // The builder runs inside the viewModel factory, which runs only when the entry has no
            // view model yet, so the booking state is read when the confirmation first appears.
            confirmationDestination { confirmationViewModel(data, viewModel, it) }
            // The add-value-card route carries a type placeholder, and its view model is created
            // from the booking input.
            composable(buildRouteWithQuery("add-valuecard", arrayListOf("type" to "{type}"))) {
                AddValueCardScreen(
                    viewModel = viewModel { addValueCardViewModel(data) },
                    navigateBack = { navController.popBackStack() },
                    onGiftCardAdded = CheckoutActionHandler(viewModel, navController, 2)
                )
            }
        }

        is ActivatePaymentInputData -> {
            val viewModel = model as ActivatePaymentViewModel
            composable("start") {
                ActivatePaymentScreen(
                    viewModel = viewModel,
                    navigateBack = navigateBack,
                    showSnackbar = snackbar,
                    onBookingConfirmed = onBookingConfirmed,
                    termsHandler = ActivatePaymentTermsHandler(data, analyticsManager, scope, onTerms),
                    interactionHandler = interactionHandler
                )
            }
            // For the activate-payment flow, confirmationViewModelFromPayment chooses the buttons
            // by checkout type.
            confirmationDestination { confirmationViewModelFromPayment(data, viewModel, it) }
        }
    }

    // Card verification and Qliro share this callback, which turns the Uri into a string for
    // openBankIdApp.
    val onOpenBankId: (Uri) -> Unit = { openBankIdApp(it.toString()) }
    val popBack: () -> Unit = { navController.popBackStack() }
    // The two card verification destinations differ only in route, and each gets its own
    // CheckoutResultHandler. isNewCheckoutEnabled is read once, while the graph is built, and
    // decides useAppHeader.
    addPaymentDestination(
        model.isNewCheckoutEnabled(), onOpenBankId, CheckoutResultHandler(model, navController, navigateBack),
        popBack, "card-verification"
    )
    addPaymentDestination(
        model.isNewCheckoutEnabled(), onOpenBankId, CheckoutResultHandler(model, navController, navigateBack),
        popBack, "card-verification/add-card"
    )

    // Klarna's client token and session id arrive base64-encoded in the query, and a missing
    // argument becomes an empty string.
    val klarnaArguments = listOf(
        navArgument("clientToken") { type = NavType.StringType },
        navArgument("sessionId") { type = NavType.StringType }
    )
    composable(
        buildRouteWithQuery("klarna", ArrayList(klarnaArguments.map { it.name to "{${it.name}}" })),
        klarnaArguments
    ) { entry ->
        val sessionId = entry.arguments?.getString("sessionId")?.decodeFromBase64().orEmpty()
        // On success, the auth token and the session id decoded for this entry go to
        // finalizeKlarnaPayment, and then navigateBack is handed to runIfBackStackEmpty.
        KlarnaPaymentScreen(
            clientToken = entry.arguments?.getString("clientToken")?.decodeFromBase64().orEmpty(),
            navigateBack = popBack,
            onSuccess = { authToken ->
                model.finalizeKlarnaPayment(authToken, sessionId)
                navController.runIfBackStackEmpty(navigateBack)
            }
        )
    }

    // Qliro follows the same scheme: payment id and snippet are base64-decoded, with empty strings
    // when absent.
    val qliroArguments = listOf(
        navArgument("paymentId") { type = NavType.StringType },
        navArgument("snippet") { type = NavType.StringType }
    )
    composable(
        buildRouteWithQuery("qliro", ArrayList(qliroArguments.map { it.name to "{${it.name}}" })),
        qliroArguments
    ) { entry ->
        val paymentId = entry.arguments?.getString("paymentId")?.decodeFromBase64().orEmpty()
        val snippet = entry.arguments?.getString("snippet")?.decodeFromBase64().orEmpty()
        // Only the view model receives the snippet. The payment id is kept for onSuccess, which
        // builds a CheckoutPaymentIdHandler and calls it with that id.
        QliroPaymentScreen(
            viewModel = viewModel { qliroPaymentViewModel(snippet) },
            navigateBack = popBack,
            openBankIdApp = onOpenBankId,
            openBrowser = { openUrl(it.toString()) },
            onSuccess = { CheckoutPaymentIdHandler(model, navController, navigateBack)(paymentId) }
        )
    }

    // Registers one gift card screen per card type. The add-card route is chosen by type, and
    // onChooseCard is null unless the model is a BookingCheckoutViewModel, so the activate-payment
    // flow gets no choose action.
    for (cardType in GiftCardWellnessCardType.entries) {
        giftCardsScreen(
            cardType = cardType,
            navigateBack = popBack,
            navigateToPlacePage = { navigateToPlacePage(it.id) },
            navigateToSearchPage = navigateToSearchPage,
            navigateToBookingDetails = null,
            navigateToAddCard = {
                navController.navigate(
                    if (cardType == GiftCardWellnessCardType.GIFT_CARD) "profile/gift-cards/add"
                    else "profile/wellness-cards/add"
                )
            },
            showSnackbar = snackbar,
            // The chosen card's code is redeemed in the booking checkout (mode 0 gift, 1 wellness card).
            onChooseCard = (model as? BookingCheckoutViewModel)?.let { CheckoutActionHandler(it, navController, cardType.ordinal) }
        )
    }
    // The add-card and account-settings screens also live in this graph, and each returns by
    // popping the back stack.
    addGiftCardCardScreen(popBack, snackbar)
    addWellnessCardScreen(popBack, snackbar)
    // Opening the app settings uses the nav controller's context.
    accountSettingsScreen(
        goToAppSettings = { PermissionUtils.openAppSettings(navController.context) },
        showSnackbar = snackbar,
        navigateBack = popBack
    )
}

/**
 * Fills the confirmation arguments from a confirmed booking, converting the times with
 * toEpochMillis. A booking whose endDateTime is null sends calendarEndTime = 0L.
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
 * Registers one card verification destination at the given route with url and paymentData query
 * arguments; url is required and paymentData is optional. The returned URL and the decoded
 * paymentData, null when absent, go together as a CardVerificationResult to onVerifyCard.
 */
private fun NavGraphBuilder.addPaymentDestination(
    useAppHeader: Boolean,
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
            useAppHeader,
            onOpenUrl,
            { returnUrl -> onVerifyCard(CardVerificationResult(returnUrl, paymentData)) },
            navigateBack
        )
    }
}
