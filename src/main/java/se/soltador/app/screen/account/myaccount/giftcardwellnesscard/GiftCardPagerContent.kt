/*
 * Shows the card lists as full-size pages that the user swipes horizontally. Each page index goes
 * to GiftCardPagerPageContent together with the same ui state, view model and callbacks. Both list
 * states come from the caller and are passed to every page, and each page picks the one it uses.
 * The number of pages comes from pagerState.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun GiftCardPagerContent(
    pagerState: PagerState,
    uiState: GiftCardWellnessCardUiState,
    viewModel: GiftCardWellnessCardViewModel,
    cardCode: String,
    onCardAction: (String) -> Unit,
    onBuy: () -> Unit,
    validListState: LazyListState,
    invalidListState: LazyListState
) {
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        pageContent = { page ->
            GiftCardPagerPageContent(
                uiState = uiState,
                viewModel = viewModel,
                cardCode = cardCode,
                onCardDeleteRequest = onCardAction,
                onBuyCard = onBuy,
                validListState = validListState,
                invalidListState = invalidListState,
                page = page,
            )
        }
    )
}
