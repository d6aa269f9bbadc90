/*
 * Shows one promotion item in the IDE preview with a sample reward name, a null icon URL, a no-op
 * click handler and the theme's item padding.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.design.theme.BDTheme

@Preview
@Composable
private fun PlaceDetailsPromotionItemPreview() {
    PlaceDetailsPromotionItem(
        rewardName = "Klippkort Herrklippning x 5",
        onClick = {},
        actionPadding = PaddingValues(BDTheme.spacing.itemPadding),
        iconUrl = null
    )
}
