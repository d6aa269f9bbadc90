/*
 * Renders a place's gift-card entry through BasePlaceScreenItemCard, with a gift-card icon header,
 * the caller's title and a fixed description string. One onClick callback serves both the info
 * action and the call-to-action inside PlaceCardContent, so either tap reaches the same handler.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R

@Composable
fun GiftCardCard(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    BasePlaceScreenItemCard(
        customHeader = {
            Icon(
                painter = painterResource(R.drawable.ic_gift_card),
                contentDescription = null
            )
        },
        title = { Text(text = title) },
        description = stringResource(R.string.place_giftcard_description),
        onInfoClick = onClick,
        modifier = modifier,
        additionalContent = {
            PlaceCardContent(ctaOnClick = onClick)
        },
    )

}
