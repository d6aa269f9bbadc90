/*
 * Shows an info box in the card list, padded horizontally by the theme spacing, whose text depends
 * only on the card type.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.theme.BDTheme

internal class InfoBoxItem(private val uiState: GiftCardWellnessCardUiState) {

    @Composable
    fun LazyItemScope.Content() {
        InfoBox(
            modifier = Modifier.padding(horizontal = BDTheme.spacing.horizontalPadding),
            text = stringResource(
                when (uiState.cardType) {
                    // The when covers both card types, so adding a card type stops this expression
                    // compiling until a string is chosen for it.
                    GiftCardWellnessCardType.GIFT_CARD ->
                        R.string.choose_gift_card_infobox
                    GiftCardWellnessCardType.WELLNESS_CARD ->
                        R.string.choose_wellness_card_infobox
                },
            ),
        )
    }
}
