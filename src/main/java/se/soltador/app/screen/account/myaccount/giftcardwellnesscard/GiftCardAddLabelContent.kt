/*
 * Shows an add icon labelled with the gift_card_add_label string formatted with cardName, and
 * calls onAddClicked when the icon is tapped.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.Icon

@Composable
fun AnimatedVisibilityScope.GiftCardAddLabelContent(
    cardName: String,
    onAddClicked: () -> Unit
) {
    Icon(
        Icons.Shapes.Add,
        stringResource(R.string.gift_card_add_label, cardName),
        onClick = onAddClicked
    )
}
