/*
 * Renders the empty-state row of the card list from the current UI state. Both buy callbacks are
 * passed only when the valid filter is selected and the valid card count is zero. With any other
 * filter, or when valid cards exist, both are null, so the empty state is shown without a buy
 * option.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.soltador.app.retrofit.api.giftcardwellnesscard.GiftCardWellnessCardState

internal class EmptyStateItem(
    private val uiState: GiftCardWellnessCardUiState,
    private val buyCardAction: () -> Unit,
    private val viewModel: GiftCardWellnessCardViewModel,
) {

    @Composable
    fun LazyItemScope.Content() {
        // Remembered per view model, so recomposition reuses one action instance instead of
        // creating a new one each time.
        val buyCardClickedAction = remember(viewModel) { BuyCardAction(viewModel) }
        EmptyState(
            cardType = uiState.cardType,
            filterSelected = uiState.stateFilter,
            buyCardAction = if (uiState.stateFilter == GiftCardWellnessCardState.VALID &&
                uiState.validCardsCount == 0
            ) {
                buyCardAction
            } else {
                null
            },
            onBuyCardClicked = if (uiState.stateFilter == GiftCardWellnessCardState.VALID &&
                uiState.validCardsCount == 0
            ) {
                buyCardClickedAction
            } else {
                null
            },
        )
    }
}
