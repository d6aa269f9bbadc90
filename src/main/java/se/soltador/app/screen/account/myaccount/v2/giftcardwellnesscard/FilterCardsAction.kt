/*
 * Adapts a filter selection into a coroutine launched in the view model's scope, so the filtering
 * runs after invoke returns and lives only as long as the view model.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.retrofit.api.giftcardwellnesscard.GiftCardWellnessCardState

internal class FilterCardsAction(private val viewModel: GiftCardWellnessCardViewModel) : (GiftCardWellnessCardState) -> Unit {
    override operator fun invoke(state: GiftCardWellnessCardState) {
        viewModel.viewModelScope.launch {
            filterCardsCoroutine(viewModel, state)
        }
    }
}
