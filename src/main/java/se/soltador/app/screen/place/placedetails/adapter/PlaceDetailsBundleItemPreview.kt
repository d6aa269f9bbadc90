/*
 * Renders one bundle item in the IDE preview with fixed sample values, so its layout can be
 * checked without running the app.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.design.theme.BDTheme

@Preview
@Composable
private fun PlaceDetailsBundleItemPreview() {
    // Both callbacks are empty lambdas, so taps in the preview do nothing, and iconUrl is null.
    PlaceDetailsBundleItem(
        iconUrl = null,
        bundleName = "Klippkort Herrklippning x 5",
        numberOfCredits = 5,
        credits = "50 min",
        price = " 2100 kr",
        priceDiscount = "2300 kr",
        capacity = 1,
        onClick = {},
        onCancelSubscription = {},
        actionPadding = PaddingValues(BDTheme.spacing.itemPadding)
    )
}
