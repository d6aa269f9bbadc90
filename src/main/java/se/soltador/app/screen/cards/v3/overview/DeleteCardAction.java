/*
 * Starts deleting one credit card when invoked as a no-argument function. It applies two
 * successive copies of PaymentCardViewModel's UI state and then launches the view model's
 * deleteCard coroutine for that card.
 */
package se.soltador.app.screen.cards.v3.overview;

import androidx.lifecycle.ViewModelKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

import se.soltador.app.screen.cards.cardonfile.model.CreditCard;

public final class DeleteCardAction implements Function0 {
    public final CreditCard $card;
    public final PaymentCardViewModel viewModel;

    public DeleteCardAction(PaymentCardViewModel paymentCardViewModel, CreditCard creditCard) {
        this.viewModel = paymentCardViewModel;
        this.$card = creditCard;
    }

    @Override
    public final Object invoke() {
        PaymentCardViewModel paymentCardViewModel = this.viewModel;
        paymentCardViewModel.setUiState(PaymentCardUiState.copy(paymentCardViewModel.getUiState(), null, null, null, false, null, null, 47));
        PaymentCardViewModel paymentCardViewModel2 = this.viewModel;
        // Both the base state and cardLoadingStates are read after the first setUiState, so the
        // second copy builds on the first update instead of overwriting it with stale values.
        PaymentCardUiState state = paymentCardViewModel2.getUiState();
        Set<String> withWaitlistErrorDialog = this.viewModel.getUiState().cardLoadingStates;
        CreditCard card = this.$card;
        // Mark the card as loading, then delete it in the background
        paymentCardViewModel2.setUiState(PaymentCardUiState.copy(state, null, SetsKt.h(withWaitlistErrorDialog, card.id), null, false, null, null, 61));
        // The coroutine receives the same view model and card, and it is started only after the
        // card's id has been written into the state.
        BuildersKt.c(ViewModelKt.a(this.viewModel), null, null, new PaymentCardViewModel$deleteCard$1(this.viewModel, card, null), 3);
        return Unit.INSTANCE;
    }
}
