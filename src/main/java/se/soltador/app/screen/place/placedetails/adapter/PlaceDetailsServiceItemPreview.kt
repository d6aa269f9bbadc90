/*
 * Previews four variants of PlaceDetailsServiceItem, stacked top-down in a column with dividers
 * between them. All of them share the service name, duration, price, next time, empty callbacks
 * and theme padding. They differ only in secondaryName, priceDiscount, discountNotice and
 * displayNewBadge, so each change can be read against the item before it.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

@Preview
@Composable
private fun PlaceDetailsServiceItemPreview() {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Baseline item with no secondary name, no priceDiscount, no discount notice and
        // displayNewBadge false.
        PlaceDetailsServiceItem(
            serviceName = "Maskinklipp över hela huvudet",
            secondaryName = null,
            duration = "10 min",
            price = "190 kr",
            priceDiscount = null,
            discountNotice = null,
            nextTime = "09:00 idag",
            displayNewBadge = false,
            onClick = {},
            onClickBook = {},
            actionPadding = PaddingValues(BDTheme.spacing.itemPadding),
            modifier = Modifier
        )

        BDHorizontalDivider()

        // Adds a 200 kr priceDiscount and a discount notice to the baseline. Everything else is
        // unchanged.
        PlaceDetailsServiceItem(
            serviceName = "Maskinklipp över hela huvudet",
            secondaryName = null,
            duration = "10 min",
            price = "190 kr",
            priceDiscount = "200 kr",
            discountNotice = "Gäller fram tills 31 dec.",
            nextTime = "09:00 idag",
            displayNewBadge = false,
            onClick = {},
            onClickBook = {},
            actionPadding = PaddingValues(BDTheme.spacing.itemPadding),
            modifier = Modifier
        )

        BDHorizontalDivider()

        // Identical to the previous item except that displayNewBadge is true, so only the badge
        // differs.
        PlaceDetailsServiceItem(
            serviceName = "Maskinklipp över hela huvudet",
            secondaryName = null,
            duration = "10 min",
            price = "190 kr",
            priceDiscount = "200 kr",
            discountNotice = "Gäller fram tills 31 dec.",
            nextTime = "09:00 idag",
            displayNewBadge = true,
            onClick = {},
            onClickBook = {},
            actionPadding = PaddingValues(BDTheme.spacing.itemPadding),
            modifier = Modifier
        )

        BDHorizontalDivider()

        // Sets secondaryName and keeps the 200 kr priceDiscount, but drops the discount notice and
        // turns the badge off again.
        PlaceDetailsServiceItem(
            serviceName = "Maskinklipp över hela huvudet",
            secondaryName = "Maskinernas återkomst",
            duration = "10 min",
            price = "190 kr",
            priceDiscount = "200 kr",
            discountNotice = null,
            nextTime = "09:00 idag",
            displayNewBadge = false,
            onClick = {},
            onClickBook = {},
            actionPadding = PaddingValues(BDTheme.spacing.itemPadding),
            modifier = Modifier
        )
    }
}
