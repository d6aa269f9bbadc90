/*
 * Renders one gift or wellness card row of a lazy list by turning a
 * GiftCardWellnessCardPresentable into the labels, colors, icon and callbacks that
 * GiftCardWithButtons takes. The shared uiState decides which actions the row gets. Outside
 * checkout it gets buy-again, select and remove handlers. At checkout it can only show a selected
 * label. Handlers go to the view model, or to the caller's optional onCardClick.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.booking.RawGiftCardType
import se.soltador.app.retrofit.api.giftcardwellnesscard.GiftCardWellnessCardState
import se.soltador.design.theme.BDTheme

class GiftCardItemContent(
    private val items: List<GiftCardWellnessCardPresentable>,
    private val uiState: GiftCardWellnessCardUiState,
    private val viewModel: GiftCardWellnessCardViewModel,
    private val onCardClick: ((GiftCardWellnessCardPresentable) -> Unit)?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val card = items[index]
        // Card types other than GiftCard and WellnessCard fall back to the generic gift card
        // title, paired with the giftcard_ugc icon below.
        val giftCardTitle = when (card.type) {
            RawGiftCardType.GiftCard -> stringResource(id = R.string.gift_card)
            RawGiftCardType.WellnessCard -> stringResource(id = R.string.gift_card_wellness_card_wellness_card_title)
            else -> stringResource(id = R.string.gift_card_wellness_card_gift_card_title)
        }
        val place = card.place?.name
        // The text follows the screen's cardType, not the card's own type, so a selected card at
        // checkout reads as the kind of card the screen lists.
        val selectedLabel = if (card.selected && uiState.origin == GiftCardWellnessCardOrigin.CHECKOUT) {
            when (uiState.cardType) {
                GiftCardWellnessCardType.GIFT_CARD -> stringResource(id = R.string.gift_card_selected)
                GiftCardWellnessCardType.WELLNESS_CARD -> stringResource(id = R.string.wellness_card_selected)
            }
        } else null
        val amountLabel = stringResource(
            id = R.string.gift_card_wellness_card_amount_left,
            card.amountLabel
        )
        // Only a USED card gets the alert color on its amount. An EXPIRED card is flagged on its
        // validity line instead.
        val amountLabelColor = if (card.cardState == GiftCardWellnessCardState.USED) {
            BDTheme.colors.textAlert
        } else BDTheme.colors.textDefault

        val validityLabel = stringResource(
            id = R.string.gift_card_wellness_card_validity,
            card.expiryDate
        )
        val validityValueColor = if (card.cardState == GiftCardWellnessCardState.EXPIRED) {
            BDTheme.colors.textAlert
        } else BDTheme.colors.textDefault
        val icon = when (card.type) {
            RawGiftCardType.GiftCard -> R.drawable.giftcard_egc
            RawGiftCardType.WellnessCard -> R.drawable.wellness_card
            else -> R.drawable.giftcard_ugc
        }
        // Keyed on viewModel, so the same function reference survives recomposition instead of a
        // new callback each time.
        val buyCardAction = remember(key1 = viewModel) {
            viewModel::onBuyCardClicked
        }
        val onClickBuyAgain =
            if (card.usedOrExpired && uiState.origin != GiftCardWellnessCardOrigin.CHECKOUT) buyCardAction else null

        // Keyed on both viewModel and card, so a new card at this index gets a fresh lambda that
        // selects the current card rather than a stale one.
        val onSelectCard =
            if (card.valid && uiState.origin != GiftCardWellnessCardOrigin.CHECKOUT) remember(key1 = viewModel, key2 = card) {
                { viewModel.onCardSelected(card) }
            } else null
        val onClick = onCardClick?.let { clickHandler ->
            remember(key1 = clickHandler, key2 = card) {
                { clickHandler(card) }
            }
        }
        // Removal is only requested from the view model here. At checkout no remove handler is
        // passed.
        val onDeleteCard: (() -> Unit)? =
            if (uiState.origin != GiftCardWellnessCardOrigin.CHECKOUT) remember(key1 = viewModel, key2 = card) {
                { viewModel.onRemoveCardRequested(card) }
            } else null

        GiftCardWithButtons(
            title = giftCardTitle,
            codeValue = card.code,
            amountLabel = amountLabel,
            validityLabel = validityLabel,
            icon = icon,
            modifier = Modifier.padding(horizontal = BDTheme.spacing.medium),
            selected = selectedLabel,
            place = place,
            amountLabelColor = amountLabelColor,
            validityValueColor = validityValueColor,
            onClick = onClick,
            onBuyAgainClick = onClickBuyAgain,
            onSelectCard = onSelectCard,
            onRemoveCard = onDeleteCard
        )
    }
}
