/*
 * Adds gift card rows to an enclosing lazy list. Each card gets one GiftCardListItemContent, and
 * an empty list gets a single EmptyGiftCardListContent item instead. Rows are added to the
 * receiver LazyListScope, so the function must be called inside a lazy list builder.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

fun LazyListScope.GiftCardListContent(
    cards: List<GiftCardPresentable>,
    title: String,
    enabled: Boolean,
    emptyMessage: String,
    onItemClick: (GiftCardPresentable) -> Unit,
    onEdit: (GiftCardPresentable) -> Unit,
    onDelete: (GiftCardPresentable) -> Unit,
    emptyText: Pair<Int, Int>,
    cardType: GiftCardWellnessCardType,
    onBuy: () -> Unit,
    onRefresh: () -> Unit
) {
    if (cards.isNotEmpty()) {
        // No key is given, so rows are identified by their position in cards.
        items(cards) { card ->
            GiftCardListItemContent(
                card = card,
                title = title,
                enabled = enabled,
                emptyMessage = emptyMessage,
                onItemClick = onItemClick,
                onEdit = onEdit,
                onDelete = onDelete
            )
        }
    } else {
        // An empty list still takes up one item, so its buy and refresh actions scroll with the
        // list.
        item {
            EmptyGiftCardListContent(
                emptyText,
                emptyMessage,
                cardType,
                onBuy,
                onRefresh
            )
        }
    }

}
