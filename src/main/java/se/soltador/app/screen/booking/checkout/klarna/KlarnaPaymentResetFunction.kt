/*
 * Clears the proceed flag in the view model's state and copies every other field unchanged.
 */
package se.soltador.app.screen.booking.checkout.klarna

class KlarnaPaymentResetFunction(
    private val receiver: KlarnaPaymentViewModel
) : Function0<Unit> {

    override fun invoke() {
        receiver.uiState.value = receiver.uiState.value.copy(
            shouldProceedWithKlarnaPaymentFlow = false
        )
    }
}
