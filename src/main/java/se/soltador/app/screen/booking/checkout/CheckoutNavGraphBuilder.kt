/*
 * Builds the checkout navigation graph. One builder object holds the checkout input, the view
 * model, the nav controller and every screen callback, and when invoked it registers the
 * destinations for either a booking flow or a payment-activation flow. The input data type picks
 * the branch and the view model is cast to the matching subtype, while the new-checkout flag picks
 * which start screen is registered. Shared handler objects are created once per invocation and
 * captured by the composable lambdas, so later compositions of a destination reuse them. The
 * Klarna, Qliro and card-verification destinations are added after the branch, for every input
 * type.
 */
package se.soltador.app.screen.booking.checkout

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import kotlinx.coroutines.CoroutineScope
import se.soltador.app.common.ui.composeui.banner.BannerContent
import se.soltador.app.extensions.buildRouteWithQuery
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.account.login.NavigationCallback
import se.soltador.app.screen.account.myaccount.CheckoutSection
import se.soltador.app.screen.account.myaccount.NavRouteLambda
import se.soltador.app.screen.account.myaccount.addGiftCardDestination
import se.soltador.app.screen.account.myaccount.addWellnessCardDestination
import se.soltador.app.screen.account.myaccount.giftCardWellnessCardDestination
import se.soltador.app.screen.account.myaccount.myAccountScreenDestination
import se.soltador.app.screen.account.myaccount.navigateToAddGiftCard
import se.soltador.app.screen.account.myaccount.navigateToAddWellnessCard
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeDefaultsSupplier
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentViewModel
import se.soltador.app.screen.booking.checkout.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutInputData
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel

/**
 * Implements the function type (NavGraphBuilder) -> Unit, so an instance can be passed wherever a
 * NavGraphBuilder.() -> Unit graph builder is expected; invoke only reads these constructor
 * values.
 */
class CheckoutNavGraphBuilder(
    val inputData: CheckoutInputData,
    val viewModel: CheckoutViewModel,
    val navController: NavHostController,
    val onFinish: () -> Unit,
    val onCancel: () -> Unit,
    val analyticsManager: AnalyticsManager,
    val onPaymentSelected: (Any?) -> Unit,
    val onBookingTermsClick: (Any?) -> Unit,
    val onOpenLink: (String) -> Unit,
    val onGiftCardClick: (String) -> Unit,
    val onRetry: () -> Unit,
    val onCardAdded: () -> Unit,
    val onWellnessCardClick: (String) -> Unit,
    val onSettings: (Any?) -> Unit,
    val onLogin: (Any?) -> Unit,
    val scope: CoroutineScope,
    val onConfirm: (String) -> Unit,
    val onKlarnaResult: (Any?) -> Unit,
    val onRefresh: () -> Unit,
    val onQliroResult: (Any?) -> Unit,
) : (NavGraphBuilder) -> Unit {

    /**
     * Each call adds routes to the given builder, and the isNewCheckoutEnabled checks inside are
     * evaluated here, so a change to that flag only affects the graph when it is built again.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // Created before the branch so that one instance is shared by whichever start screen gets
        // registered, in both the booking and the activation flow.
        val paymentMethodInteractionHandler = PaymentMethodInteractionHandler(
            inputData = inputData,
            viewModel = viewModel,
            onKlarnaResult = onKlarnaResult,
            analyticsManager = analyticsManager,
            onRefresh = onRefresh,
            navController = navController,
            onQliroResult = onQliroResult
        )
        // Binding inputData to data gives a smart-cast value that the confirmation, value-card and
        // terms handlers receive with its concrete type; an input type matching neither case
        // registers no start or confirmation route, only the payment destinations after this
        // block.
        when (val data = inputData) {
            is BookingCheckoutInputData -> {
                // Unchecked cast: a BookingCheckoutInputData paired with any other view model type
                // throws ClassCastException while the graph is being built.
                val bookingViewModel = viewModel as BookingCheckoutViewModel
                // The start destination depends on which checkout variant is active.
                if (bookingViewModel.isNewCheckoutEnabled()) {
                    val navigateToConfirmation = navController::navigateToConfirmation
                    // Selector 0 here and 1 in the else branch are the only difference in how
                    // these two handlers are built for the two start screens.
                    val changePayment = CheckoutMyAccountAction(0, navController)
                    val callbackHandler = CheckoutCallbackHandler(analyticsManager, scope, onOpenLink, 0)
                    // The branches are exclusive, so exactly one "start" route is registered per
                    // booking graph; the content lambda only captures objects built above.
                    builder.composable(route = "start") {
                        BookingCheckoutStartContent(
                            bookingViewModel,
                            onPaymentSelected,
                            changePayment,
                            navigateToConfirmation,
                            callbackHandler,
                            paymentMethodInteractionHandler,
                            onCancel
                        )
                    }
                } else {
                    // Only this start screen is given a booking-terms navigation reference; the
                    // new-checkout variant is not.
                    val navigateToBookingTerms = navController::navigateToBookingTerms
                    val navigateToConfirmation = navController::navigateToConfirmation
                    val changePayment = CheckoutMyAccountAction(1, navController)
                    val callbackHandler = CheckoutCallbackHandler(analyticsManager, scope, onOpenLink, 1)
                    builder.composable(route = "start") {
                        LambdaTest(
                            bookingViewModel,
                            onCancel,
                            onPaymentSelected,
                            changePayment,
                            navigateToBookingTerms,
                            navigateToConfirmation,
                            callbackHandler,
                            paymentMethodInteractionHandler
                        )
                    }
                }
                // The route pattern is built from the same list passed as arguments, so
                // placeholders and declared arguments stay in step; each flow registers this route
                // with its own view model and selector, 1 here and 2 in the activation flow.
                builder.composable(
                    route = buildRouteWithQuery("confirmation", confirmationNavArguments.map { it.name }),
                    arguments = confirmationNavArguments
                ) {
                    CheckoutSection(
                        bookingViewModel,
                        onFinish,
                        onCancel,
                        onGiftCardClick,
                        onCardAdded,
                        onWellnessCardClick,
                        onRetry,
                        onPaymentSelected,
                        onBookingTermsClick,
                        data,
                        1
                    )
                }
                // Gift card and wellness card screens come from the same helper and differ only in
                // card type, the add-card navigation and the ValueCardAddedHandler selector, 0 for
                // gift card and 1 for wellness card.
                builder.giftCardWellnessCardDestination(
                    GiftCardWellnessCardType.GIFT_CARD,
                    navController::navigateToAddGiftCard,
                    onSettings,
                    onLogin,
                    ValueCardAddedHandler(bookingViewModel, navController, 0),
                    navController::popBackStack,
                    onPaymentSelected
                )
                builder.giftCardWellnessCardDestination(
                    GiftCardWellnessCardType.WELLNESS_CARD,
                    navController::navigateToAddWellnessCard,
                    onSettings,
                    onLogin,
                    ValueCardAddedHandler(bookingViewModel, navController, 1),
                    navController::popBackStack,
                    onPaymentSelected
                )
                // Both add-card destinations are given popBackStack and the shared
                // onPaymentSelected callback.
                builder.addGiftCardDestination(navController::popBackStack, onPaymentSelected)
                builder.addWellnessCardDestination(navController::popBackStack, onPaymentSelected)
                // This value-card screen uses NavigationCallback selector 4 and
                // ValueCardAddedHandler selector 2, distinct from the selectors used by the gift
                // and wellness card destinations above.
                val closeValueCard = NavigationCallback(navController, onCancel, 4)
                val valueCardAdded = ValueCardAddedHandler(bookingViewModel, navController, 2)
                builder.composable(route = "add-valuecard") {
                    NavDestinationContent(closeValueCard, valueCardAdded, data)
                }
                builder.myAccountScreenDestination(
                    ChangeEmployeeDefaultsSupplier(4),
                    onPaymentSelected,
                    NavigationCallback(navController, onCancel, 5)
                )
                val closeBookingTerms = NavigationCallback(navController, onCancel, 3)
                // Both are non-nullable strings with no default, so every navigation to
                // booking-terms must supply both values.
                val bookingTermsArguments = listOf(
                    navArgument("bookingTerms") {
                        type = NavType.StringType
                        nullable = false
                    },
                    navArgument("companyName") {
                        type = NavType.StringType
                        nullable = false
                    }
                )
                builder.composable(
                    route = buildRouteWithQuery("booking-terms", bookingTermsArguments.map { it.name }),
                    arguments = bookingTermsArguments
                ) {
                    BookingTermsLambda(closeBookingTerms)
                }
            }
            is ActivatePaymentInputData -> {
                // Same unchecked cast as in the booking branch: any other view model type paired
                // with ActivatePaymentInputData throws ClassCastException here.
                val activatePaymentViewModel = viewModel as ActivatePaymentViewModel
                if (activatePaymentViewModel.isNewCheckoutEnabled()) {
                    val navigateToConfirmation = navController::navigateToConfirmation
                    // The terms handler receives the smart-cast ActivatePaymentInputData; as in
                    // the booking flow, selector 0 goes with the new-checkout start screen and 1
                    // with the other.
                    val termsHandler = ActivatePaymentTermsHandler(data, analyticsManager, scope, onOpenLink, 0)
                    builder.composable(route = "start") {
                        NavRouteLambda(
                            activatePaymentViewModel,
                            onPaymentSelected,
                            navigateToConfirmation,
                            termsHandler,
                            paymentMethodInteractionHandler,
                            onCancel
                        )
                    }
                } else {
                    val navigateToConfirmation = navController::navigateToConfirmation
                    val termsHandler = ActivatePaymentTermsHandler(data, analyticsManager, scope, onOpenLink, 1)
                    builder.composable(route = "start") {
                        // Called with a different argument order and count than in the
                        // new-checkout branch above.
                        NavRouteLambda(
                            activatePaymentViewModel,
                            onCancel,
                            onPaymentSelected,
                            navigateToConfirmation,
                            termsHandler,
                            paymentMethodInteractionHandler
                        )
                    }
                }

                // The flag is read once, at build time; the route "card-verification/add-card"
                // differs from the "card-verification" route registered after the when, so in this
                // flow both destinations coexist.
                builder.addPaymentDestination(
                    activatePaymentViewModel.isNewCheckoutEnabled(),
                    onConfirm,
                    CheckoutCallbackHandler(activatePaymentViewModel, navController, onCancel, 2),
                    CheckoutNavigateBackAction(activatePaymentViewModel, navController, onCancel, 3),
                    "card-verification/add-card"
                )

                builder.composable(
                    route = buildRouteWithQuery("confirmation", confirmationNavArguments.map { it.name }),
                    arguments = confirmationNavArguments
                ) {
                    CheckoutSection(
                        activatePaymentViewModel,
                        onFinish,
                        onCancel,
                        onGiftCardClick,
                        onCardAdded,
                        onWellnessCardClick,
                        onRetry,
                        onPaymentSelected,
                        onBookingTermsClick,
                        data,
                        2
                    )
                }
            }
        }

        // These use the untyped base view model rather than a cast, so the Klarna route works for
        // either flow.
        val klarnaResultHandler = KlarnaResultHandler(viewModel, navController, onCancel)
        val klarnaBack = CheckoutNavigateBackAction(viewModel, navController, onCancel, 2)
        // clientToken and sessionId are both required non-null strings, so navigating to klarna
        // must fill both placeholders produced by buildRouteWithQuery.
        val args = listOf(
            navArgument("clientToken") {
                type = NavType.StringType
                nullable = false
            },
            navArgument("sessionId") {
                type = NavType.StringType
                nullable = false
            }
        )
        builder.composable(
            route = buildRouteWithQuery("klarna", args.map { it.name }),
            arguments = args
        ) {
            BannerContent(6, klarnaBack, klarnaResultHandler)
        }

        // OpenLinkAction, the Qliro result handler and the back action are built once and shared
        // by every composition of the qliro destination; this back action uses selector 0, against
        // 2 for Klarna and 1 for card verification.
        val openLink = OpenLinkAction(1, onOpenLink)
        val qliroResultHandler = CheckoutResultHandler(viewModel, navController, onCancel, 0)
        val qliroBack = CheckoutNavigateBackAction(viewModel, navController, onCancel, 0)
        // paymentId and snippet are both required non-null strings, so navigating to qliro must
        // supply both.
        val args2 = listOf(
            navArgument("paymentId") {
                type = NavType.StringType
                nullable = false
            },
            navArgument("snippet") {
                type = NavType.StringType
                nullable = false
            }
        )
        builder.composable(
            route = buildRouteWithQuery("qliro", args2.map { it.name }),
            arguments = args2
        ) {
            CheckoutGiftCardSecondaryCtaHandler(qliroBack, onConfirm, openLink, qliroResultHandler)
        }

        // Registered for every input type, after the branch-specific routes, with result-handler
        // and back-action selector 1; in the activation flow it sits alongside
        // "card-verification/add-card".
        builder.addPaymentDestination(
            viewModel.isNewCheckoutEnabled(),
            onConfirm,
            CheckoutResultHandler(viewModel, navController, onCancel, 1),
            CheckoutNavigateBackAction(viewModel, navController, onCancel, 1),
            "card-verification"
        )
    }
}
