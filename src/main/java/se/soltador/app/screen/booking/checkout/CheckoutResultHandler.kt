package se.soltador.app.screen.booking.checkout

import androidx.navigation.NavHostController
import se.soltador.app.extensions.runIfBackStackEmpty
import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationResult
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel

/**
 * Handles a result, and when the navigation back stack is empty,
 * invokes the onFinished handler.
 */
internal class CheckoutResultHandler(
    private val model: CheckoutViewModel,
    private val controller: NavHostController,
    private val onFinished: () -> Unit,
) : (CardVerificationResult) -> Unit {

    /**
     * The view model receives the result before the back stack check, so it gets the result
     * whether or not onFinished runs.
     */
    override fun invoke(result: CardVerificationResult) {
        model.onCardVerificationResult(result)
        controller.runIfBackStackEmpty(onFinished)
    }
}

/**
 * Passes a payment id to the view model, and when the navigation back stack is empty,
 * invokes the onFinished handler.
 */
internal class CheckoutPaymentIdHandler(
    private val model: CheckoutViewModel,
    private val controller: NavHostController,
    private val onFinished: () -> Unit,
) : (String) -> Unit {

    /**
     * Same order as CheckoutResultHandler: the payment id is delivered first, then onFinished runs
     * only if the back stack is empty.
     */
    override fun invoke(paymentId: String) {
        model.finalizeQliroPayment(paymentId)
        controller.runIfBackStackEmpty(onFinished)
    }
}
