/*
 * Builds the Compose UI for the checkout fragment. themed wraps content in the app theme. content
 * wires the fragment's navigation and action methods into CheckoutNavHost and routes system back
 * to the parent fragment manager. onResult applies a card returned by the add-card screen to the
 * checkout view model. Neither does anything checkout-specific while the fragment has no input
 * data.
 */
package se.soltador.app.screen.booking.checkout

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import se.soltador.app.extensions.findActivity
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.screen.cards.addcard.AddCardScreenResult
import se.soltador.design.mp.components.theme.SoltadorProTheme

internal class CheckoutScreenContent2(
    private val fragment: CheckoutFragment,
) {

    @Composable
    fun themed() {
        SoltadorProTheme {
            content()
        }
    }

    @Composable
    private fun content() {
        val inputData = fragment.inputData

        // Without input data, only a bare scaffold is shown, with back popping the fragment, and
        // no nav host is built.
        if (inputData == null) {
            fragment.apply {
                val fragmentManager = parentFragmentManager
                CheckoutScaffold(onBack = fragmentManager::popBackStack)
            }

            // Fragment input data is required for checkout screen to function
            return
        }

        // The controller is remembered across recompositions and shared with the FAQ callback, so
        // the FAQ uses the same navigation graph.
        val navController = rememberNavController()
        val viewModel = fragment.getViewModel()

        CheckoutNavHost(
            checkoutViewModel = viewModel,
            inputData = inputData,
            onShowWebPage = fragment::showWebPage,
            onBack = { fragment.parentFragmentManager.popBackStack() },
            navigateToBookingConfirmation = fragment::navigateToBookingConfirmation,
            navigateToQliroPayment = fragment::navigateToQliroPayment,
            navigateToPaymentChoice = fragment::navigateToPaymentChoice,
            showSupport = {},
            onExit = fragment::forceExit,
            onShowTerms = fragment::showTerms,
            onShowFaq = { fragment.showFaq(navController) },
            navigateToCardVerification = fragment::navigateToCardVerification,
            navigateToCheckoutDone = fragment::onPaymentDone,
            navigateToUpdatePaymentMethod = fragment::navigateToUpdatePaymentMethod,
            navigateToAddCard = fragment::navigateToAddCard,
            navigateToLogin = fragment::navigateToLogin,
            showSnackBar = fragment.getMainViewModel()::updateSnackbarData,
            navController = navController,
        )

        val activity = LocalContext.current.findActivity() as? ComponentActivity

        // Keyed on Unit, the back callback is registered once when content enters composition and
        // removed when it leaves. While registered, system back pops the fragment. If no
        // ComponentActivity is found, nothing is registered.
        DisposableEffect(Unit) {
            val backPressedCallback = activity?.onBackPressedDispatcher?.addCallback {
                fragment.parentFragmentManager.popBackStack()
            }

            onDispose {
                backPressedCallback?.remove()
            }
        }
    }

    fun onResult(requestKey: String, result: Bundle) {
        val addCardScreenResult =
            result.getParcelableCompat("AddCardScreenResultKey", AddCardScreenResult::class.java)

        // requestKey is not checked, and a bundle with no AddCardScreenResult under that key is
        // ignored. The result is also ignored when input data is missing.
        if (addCardScreenResult != null && fragment.inputData != null) {
            fragment.getViewModel().setNewlyAddedCardAsPaymentOption(
                addCardScreenResult.cardId,
            )
        }
    }
}
