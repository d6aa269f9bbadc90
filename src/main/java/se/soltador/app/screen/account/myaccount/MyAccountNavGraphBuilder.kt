/*
 * Adds the my account destinations to a NavGraphBuilder when invoked: login, landing, payment
 * methods, bundles, gift cards, wellness cards, settings and account deletion. Four routes are
 * named here as string literals and the rest are added by helper functions that receive the same
 * builder. Constructor callbacks and method references on navController are handed to each
 * destination, so screens navigate through the controller that hosts this graph. Back navigation
 * from most destinations is navController::popBackStack.
 */
package se.soltador.app.screen.account.myaccount

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import se.soltador.app.screen.account.login.addLoginDestination
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import se.soltador.app.screen.account.myaccount.profile.MyAccountLandingViewModel
import se.soltador.app.screen.main.MainViewModel

/**
 * Navigation graph builder for all destinations that are part of the my account container.
 */
class MyAccountNavGraphBuilder(
    val mainViewModel: MainViewModel,
    val onBackPressed: () -> Unit,
    val landingViewModel: MyAccountLandingViewModel,
    val navController: NavHostController,
    val orderWaitAny: () -> Unit,
    val onStampCardClicked: (Any?, Any?) -> Unit,
    val callback: (String?) -> Unit,
    val onOpenInBrowser: (Uri) -> Unit,
    val onClearAccountData: () -> Unit,
    val navigateToBundleBooking: (Int) -> Unit,
    val navigateToBundleSearch: () -> Unit,
    val result: () -> Unit,
    val inject: (Uri) -> Unit,
    val onQrPartnerCardResult: (Any?) -> Unit,
    val pressState: (String) -> Unit,
    val viewModel: MutableState<Int>
) : Function1<NavGraphBuilder, Unit> {
    /**
     * Each call below adds to the same builder in turn, so all destinations end up in the graph
     * the caller is building.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // The login destination gets the route "profile/login", and its result wrapper carries the
        // MutableState passed in as viewModel.
        addLoginDestination(
            builder,
            mainViewModel,
            "profile/login",
            3,
            LoginResultWrapper(0, viewModel),
            onBackPressed
        )

        // The landing content receives navController method references, so taps on the landing
        // screen push bundles, gift cards, wellness cards or payment methods onto the same back
        // stack.
        val landingContent = MyAccountLandingContent(
            landingViewModel,
            LoginResultWrapper(1, navController),
            navController::navigateToBundles,
            navController::navigateToGiftCards,
            navController::navigateToWellnessCards,
            navController::navigateToPaymentMethods,
            orderWaitAny,
            onStampCardClicked,
            callback,
            onOpenInBrowser
        )
        // This route string must match the one NavDestinationAnalyticsListener maps to the
        // "my_account" screen name, or landing views stop being tracked.
        builder.composable(
            "profile/landing",
            content = composableLambdaInstance(1063691205, true, landingContent)
        )

        // The builder is passed in, so this helper can register destinations of its own, with back
        // navigation bound to popBackStack.
        paymentMethodViewModelFor(
            builder,
            onClearAccountData,
            onOpenInBrowser,
            navController::popBackStack
        )

        val paymentMethodsContent = PaymentMethodsContent(
            onOpenInBrowser,
            orderWaitAny,
            navController::popBackStack
        )
        // This route string is also matched by NavDestinationAnalyticsListener, which reports it
        // as "payment_methods".
        builder.composable(
            "profile/payment-methods",
            content = composableLambdaInstance(1957367797, true, paymentMethodsContent)
        )

        val bundlesContent = BundlesContent(
            navController::popBackStack,
            navigateToBundleBooking,
            navigateToBundleSearch,
            navController::navigateToBundleDetails,
            onOpenInBrowser
        )
        // NavDestinationAnalyticsListener does not map "profile/bundles", so no screen name is
        // tracked for this route.
        builder.composable(
            "profile/bundles",
            content = composableLambdaInstance(-789556980, true, bundlesContent)
        )

        // This helper shares navigateToBundleBooking with the bundles list, so both can start a
        // booking the same way.
        bundlesScreen(
            builder,
            result,
            navigateToBundleBooking,
            inject,
            onQrPartnerCardResult,
            onOpenInBrowser,
            navController::popBackStack
        )

        // This call and the next use the same helper and differ only in card type, add-card
        // navigation and the handler index 0 or 1. onQrPartnerCardResult and pressState are shared
        // by both.
        giftCardsScreen(
            builder,
            GiftCardWellnessCardType.GIFT_CARD,
            navController::navigateToAddGiftCard,
            WellnessCardsProviderHandler(0, onQrPartnerCardResult),
            pressState,
            null,
            navController::popBackStack,
            onOpenInBrowser
        )

        giftCardsScreen(
            builder,
            GiftCardWellnessCardType.WELLNESS_CARD,
            navController::navigateToAddWellnessCard,
            WellnessCardsProviderHandler(1, onQrPartnerCardResult),
            pressState,
            null,
            navController::popBackStack,
            onOpenInBrowser
        )

        // Settings and account deletion get only back navigation and the browser callback.
        settingsScreen(
            builder,
            navController::popBackStack,
            onOpenInBrowser
        )

        accountDeletionScreen(
            builder,
            navController::popBackStack,
            onOpenInBrowser
        )
    }
}
