/*
 * Chooses the body of the gift card screen. When uiState reports an error, it shows an error view
 * whose retry goes to the view model. Otherwise it shows a pull-to-refresh container around the
 * card pager. Refresh also goes straight to the view model, while the selected tab, its callback
 * and both list states pass through to the pager.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.PullToRefresh
import se.soltador.design.theme.BokaTheme

@Composable
private fun ColumnScope.GiftCardWellnessCardScaffoldContent(
    uiState: GiftCardWellnessCardUiState,
    viewModel: GiftCardWellnessCardViewModel,
    pagerState: PagerState,
    selectedTab: String,
    onTabSelected: (String) -> Unit,
    onRefresh: () -> Unit,
    giftCardsListState: LazyListState,
    expiredListState: LazyListState
) {
    if (uiState.hasError) {
        val spacing = BokaTheme.spacing
        GiftCardErrorContent(
            modifier = Modifier.padding(
                horizontal = spacing.horizontalPadding,
                vertical = spacing.verticalPadding
            ),
            onRetry = viewModel::tryAgain,
        )
    } else {
        // weight(1f) lets this container take the height left over in the parent column, which is
        // why the function extends ColumnScope.
        PullToRefresh(
            onRefresh = viewModel::pullToRefresh,
            isRefreshing = uiState.isPullToRefresh,
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
        ) {
            // The pager receives selectedTab as its card code and the onRefresh callback as its
            // buy action.
            GiftCardPagerContent(
                pagerState = pagerState,
                uiState = uiState,
                viewModel = viewModel,
                cardCode = selectedTab,
                onCardAction = onTabSelected,
                onBuy = onRefresh,
                validListState = giftCardsListState,
                invalidListState = expiredListState
            )
        }
    }
}
