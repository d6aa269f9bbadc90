/*
 * Wraps a PaymentCardViewModel as a no-argument Kotlin function that calls refreshCards and
 * returns Unit, so the refresh can be passed wherever a Function0 is expected.
 */
package se.soltador.app.screen.cards.v3.overview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentCardViewModelAction implements Function0 {
    public final PaymentCardViewModel viewModel;

    public PaymentCardViewModelAction(PaymentCardViewModel paymentCardViewModel) {
        this.viewModel = paymentCardViewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.refreshCards();
        return Unit.INSTANCE;
    }
}
