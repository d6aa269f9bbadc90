/*
 * Draws the screen's app bar, choosing the title from the card type and the screen's origin and
 * passing back navigation to the given callback.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.AppBar

internal class GiftCardWellnessCardTopBar(
    private val uiState: GiftCardWellnessCardUiState,
    private val onNavigateBack: () -> Unit,
) {

    @Composable
    fun Content() {
        // There are four titles, one per card type and origin pair. For example, a gift card
        // opened from checkout shows choose_gift_card, while one opened from my account shows
        // profile_gift_card.
        val title = stringResource(
            id = when (uiState.cardType) {
                GiftCardWellnessCardType.GIFT_CARD -> when (uiState.origin) {
                    GiftCardWellnessCardOrigin.CHECKOUT -> R.string.choose_gift_card
                    GiftCardWellnessCardOrigin.MY_ACCOUNT -> R.string.profile_gift_card
                }
                GiftCardWellnessCardType.WELLNESS_CARD -> when (uiState.origin) {
                    GiftCardWellnessCardOrigin.CHECKOUT -> R.string.choose_wellness_card
                    GiftCardWellnessCardOrigin.MY_ACCOUNT -> R.string.profile_wellness_card
                }
            },
        )

        AppBar(
            title = title,
            onNavigateBack = onNavigateBack,
        )
    }
}
