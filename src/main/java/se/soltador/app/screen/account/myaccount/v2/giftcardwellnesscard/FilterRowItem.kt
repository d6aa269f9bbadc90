/*
 * Builds the filter row of the card list with one entry each for valid, used and expired cards,
 * each showing its count from the UI state. The selected entry comes from uiState.stateFilter.
 * Choosing an entry calls a FilterCardsAction that is remembered per view model, and that action
 * launches the filtering coroutine.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.soltador.app.common.ui.composeui.FilterRow
import se.soltador.app.common.ui.composeui.FilterRowData
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.giftcardwellnesscard.GiftCardWellnessCardState

internal class FilterRowItem(
    private val uiState: GiftCardWellnessCardUiState,
    private val viewModel: GiftCardWellnessCardViewModel,
) {

    @Composable
    fun LazyItemScope.Content() {
        // Each entry pairs a label string resource, the card count shown with it and the filter
        // state it stands for.
        FilterRow(
            data = listOf(
                FilterRowData(
                    R.string.gift_card_wellness_card_valid,
                    uiState.validCardsCount,
                    GiftCardWellnessCardState.VALID,
                ),
                FilterRowData(
                    R.string.gift_card_wellness_card_consumed,
                    uiState.usedCardsCount,
                    GiftCardWellnessCardState.USED,
                ),
                FilterRowData(
                    R.string.gift_card_wellness_card_expired,
                    uiState.expiredCardsCount,
                    GiftCardWellnessCardState.EXPIRED,
                ),
            ),
            state = uiState.stateFilter,
            updateState = remember(viewModel) { FilterCardsAction(viewModel) },
            modifier = null,
        )
    }
}
