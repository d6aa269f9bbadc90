/*
 * Draws a gift card entry on a place screen using the same base card as the non-action employee
 * card. The gift icon stands in for an image, the gift card string is the type line, and a buy
 * button fills the footer.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.R
import se.soltador.design.components.button.Button
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.theme.BokaTheme

@Composable
fun GiftCard(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The image slot runs with a BoxScope receiver, which is what allows matchParentSize on the
    // icon. Tapping the card and pressing the footer button both call the same onClick.
    BasePlaceScreenItemCard(
        image = {
            Icon(
                modifier = Modifier
                    .matchParentSize()
                    .padding(BokaTheme.spacing.spacing_8),
                tint = BokaTheme.colors.neutral.x,
                painter = painterResource(R.drawable.ic_gift_card),
                contentDescription = null,
            )
        },
        headerTitle = { TitleText(value = title) },
        type = stringResource(R.string.gift_card),
        onClick = onClick,
        modifier = modifier,
        footer = {
            Button(
                label = stringResource(R.string.gift_card_buy),
                size = ButtonSize.MEDIUM,
                onClick = onClick,
            )
        },
    )
}
