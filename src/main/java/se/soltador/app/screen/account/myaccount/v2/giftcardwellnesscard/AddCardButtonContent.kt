/*
 * Draws the add-card area: a full-size box holding a column with a divider at the top and a themed
 * button below it. The button's label depends on the card type in the UI state, and its click goes
 * straight to the caller's onClick. Because it extends AnimatedVisibilityScope, it can only be
 * called inside an animated-visibility content block.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.buttons.ThemedButtonWithColor
import se.soltador.design.theme.BDTheme

@Composable
internal fun AnimatedVisibilityScope.AddCardButtonContent(
    uiState: GiftCardWellnessCardUiState,
    onClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxSize().background(BDTheme.colors.background, RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BDHorizontalDivider(modifier = Modifier.padding(bottom = BDTheme.dimensions.contentPadding))

            // Any type other than GIFT_CARD gets the wellness label; the exhaustive when in
            // SnackbarEffect shows the enum has only these two values.
            val addCardText = if (uiState.cardType == GiftCardWellnessCardType.GIFT_CARD) {
                stringResource(id = R.string.add_gift_card)
            } else {
                stringResource(id = R.string.add_wellness_card)
            }

            // Padding is applied after fillMaxSize, so the button fills the column's remaining
            // space and is inset from it on every side.
            ThemedButtonWithColor(
                text = addCardText,
                onClick = onClick,
                modifier = Modifier.fillMaxSize().padding(BDTheme.dimensions.contentPadding),
            )
        }
    }
}
