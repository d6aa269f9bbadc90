/*
 * Wraps one of two view-model actions chosen by classId. With 0, it starts the gift card view
 * model's onViewCreated coroutine and returns Unit. With any other value, it returns the Boolean
 * validity of the add-gift-card code input.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class GiftCardViewModelAction implements Function0 {
    public final int classId;
    public final ViewModel viewModel;

    /**
     * viewModel must be a GiftCardWellnessCardViewModel when classId is 0 and an
     * AddGiftCardViewModel otherwise, or invoke fails on its cast.
     */
    public GiftCardViewModelAction(ViewModel viewModel, int i) {
        this.classId = i;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        switch (i) {
            case 0:
                GiftCardWellnessCardViewModel giftCardWellnessCardViewModel = (GiftCardWellnessCardViewModel) this.viewModel;
                giftCardWellnessCardViewModel.getClass();
                // The coroutine runs in viewModelScope, so it is tied to this ViewModel and is
                // cancelled when the ViewModel is cleared.
                BuildersKt.c(ViewModelKt.getViewModelScope(giftCardWellnessCardViewModel), null, null, new GiftCardWellnessCardViewModel$onViewCreated$1(giftCardWellnessCardViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                // The code input's state is read on each call, so the result reflects the current
                // input.
                return Boolean.valueOf(((AddGiftCardViewModel) this.viewModel).getUiState().codeInput.getState().isValid);
        }
    }
}
