/*
 * Renders the Qliro payment step from its nav arguments. It decodes the base64 paymentId and
 * snippet and builds a QliroPaymentViewModel from the snippet. It then wires the screen's
 * callbacks so that, once cards are verified, the payment id is handed to
 * CheckoutPaymentIdHandler.
 */
package se.soltador.app.screen.booking.checkout

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import se.soltador.app.extensions.decodeBase64
import se.soltador.app.screen.booking.checkout.qliro.QliroPaymentScreen
import se.soltador.app.screen.booking.checkout.qliro.QliroPaymentViewModel

/**
 * A nav destination for Qliro payments.
 */
internal class QliroPaymentDestination(
    private val screenHost: CheckoutNavigateBackAction,
    private val onPaymentDone: CheckoutAction,
    private val onCancel: CheckoutUriHandler,
    private val resultHandler: CheckoutPaymentIdHandler,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        val paymentId = navBackStackEntry.arguments?.getString("paymentId")
            ?.decodeBase64()
        val snippet = navBackStackEntry.arguments?.getString("snippet")
            ?.decodeBase64()

        // If either argument is absent, or decoding gives null, this destination renders nothing.
        if (paymentId != null && snippet != null) {
            // The factory runs only when no QliroPaymentViewModel exists yet for the current
            // owner, normally this back stack entry. The snippet captured on first composition is
            // therefore kept across recompositions.
            val viewModel = viewModel<QliroPaymentViewModel>(
                factory = viewModelFactory {
                    initializer {
                        QliroPaymentViewModel(
                            snippet = snippet
                        )
                    }
                }
            )

            QliroPaymentScreen(
                viewModel = viewModel,
                screenHost = screenHost,
                onPaymentDone = onPaymentDone,
                onError = onCancel,
                onCardsVerified = { resultHandler(paymentId) }
            )
        }
    }
}
