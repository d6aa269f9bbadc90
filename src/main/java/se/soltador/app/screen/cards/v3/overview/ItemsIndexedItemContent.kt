/*
 * Renders one row of the card list. It reads the card at the given index, masks its number,
 * attaches a CardDeletionRequest as the delete handler and pads the row so that spacing falls only
 * between cards.
 */
package se.soltador.app.screen.cards.v3.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.soltador.app.screen.cards.cardonfile.model.CreditCard
import se.soltador.app.screen.cards.v3.components.PaymentCardItem
import se.soltador.design.theme.BokaTheme

class ItemsIndexedItemContent(
    private val items: List<CreditCard>,
    private val viewModel: PaymentCardViewModel,
    private val state: PaymentCardUiState
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        val title = item.title
        // For lastDigits "1234" the row shows "**** 1234".
        val lastDigits = "**** ${item.lastDigits}"
        val imageUrl = item.imageUrl
        val expirationDate = item.expirationDate
        val onTrashClick = CardDeletionRequest(viewModel, item)
        val startPadding = index
        // Each inner edge gets half the medium spacing, so two neighbouring cards sit one full
        // medium spacing apart, and the outer edges of the list get none. With a single card,
        // index 0 is also lastIndex, so both paddings are zero.
        val topPadding =
            if (startPadding == 0) 0.dp else BokaTheme.spacing.medium / 2
        val bottomPadding =
            if (startPadding == state.cards.lastIndex) 0.dp else BokaTheme.spacing.medium / 2
        PaymentCardItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = BokaTheme.spacing.large,
                    top = topPadding,
                    end = BokaTheme.spacing.large,
                    bottom = bottomPadding,
                ),
            cardName = title,
            cardNumber = lastDigits,
            cardIconUrl = imageUrl,
            expirationDate = expirationDate,
            onDeleteClick = onTrashClick
        )
    }
}
