/*
 * Ignores the creation extras and returns a new PaymentCardViewModel on every call.
 */
package se.soltador.app.screen.cards.v3.overview

import androidx.lifecycle.viewmodel.CreationExtras

class PaymentCardViewModelInitializer : Function1<CreationExtras, PaymentCardViewModel> {
    override fun invoke(extras: CreationExtras): PaymentCardViewModel {
        return PaymentCardViewModel()
    }
}
