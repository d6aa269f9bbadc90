/*
 * Chooses what one pager page shows. Page 0 shows uiState.activeCards with the valid-card empty
 * texts and validListState. Every other page index shows uiState.inactiveCards with the
 * invalid-card empty texts and invalidListState. Both branches pass CardList the same view model
 * callbacks, card code title, and delete and buy handlers. Only the card list, the empty texts and
 * the scroll state differ between pages.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import se.soltador.app.prod.R

@Composable
fun PagerScope.GiftCardPagerPageContent(
    uiState: GiftCardWellnessCardUiState,
    viewModel: GiftCardWellnessCardViewModel,
    cardCode: String,
    onCardDeleteRequest: (String) -> Unit,
    onBuyCard: () -> Unit,
    validListState: LazyListState,
    invalidListState: LazyListState,
    page: Int
) {
    // Loading is shown only when the screen was opened from checkout; any other origin passes
    // showLoading as false.
    val isCheckout = uiState.origin == GiftCardWellnessCardOrigin.CHECKOUT
    // Any page other than 0, such as 1 or 2, falls to the inactive branch.
    when (page) {
        0 -> {
            // The first value is the empty-state title resource and the second is the message
            // resource.
            val emptyText = Pair(
                R.string.gift_card_empty_title_valid,
                R.string.gift_card_empty_message_valid
            )
            CardList(
                giftCards = uiState.activeCards,
                loadingState = uiState.loadingState,
                cardType = uiState.cardType,
                title = cardCode,
                showLoading = isCheckout,
                onCardClick = viewModel::onBuyCardClicked,
                onBackClick = viewModel::startBookingJourney,
                onCodeChange = viewModel::promptDeleteGiftCard,
                summary = emptyText,
                onDelete = onCardDeleteRequest,
                onRetry = onBuyCard,
                listState = validListState
            )
        }

        else -> {
            // These are the inactive-page counterparts of the valid-card title and message pair.
            val emptyText = Pair(
                R.string.gift_card_empty_title_invalid,
                R.string.gift_card_empty_message_invalid
            )
            CardList(
                giftCards = uiState.inactiveCards,
                loadingState = uiState.loadingState,
                cardType = uiState.cardType,
                title = cardCode,
                showLoading = isCheckout,
                onCardClick = viewModel::onBuyCardClicked,
                summary = emptyText,
                onBackClick = viewModel::startBookingJourney,
                onCodeChange = viewModel::promptDeleteGiftCard,
                onDelete = onCardDeleteRequest,
                onRetry = onBuyCard,
                listState = invalidListState
            )
        }
    }
}
