/*
 * Picks the checkout row layout for a service from the concrete type of its view data. A service
 * paid with a bundle and a service paid with money both use the booking service section. A bundle
 * purchase uses the bundle section.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.common.model.BookingServiceSectionViewData
import se.soltador.app.screen.booking.v2.common.model.BundleServiceSectionViewData
import se.soltador.app.screen.booking.v2.common.model.CheckoutServiceSectionViewData

@Composable
fun CheckoutServiceSectionView(viewData: CheckoutServiceSectionViewData, modifier: Modifier = Modifier) {
    // For a bundle-paid service, the subtitle formats `usage` and `maxUsages` into a string
    // resource, the price is the generic no-charge text and no original price is shown. For a
    // money-paid service, the length is the subtitle. For a bundle, its original price is passed
    // as the note.
    when (viewData) {
        is BookingServiceSectionViewData.ServicePaidWithBundleViewData -> BookingServiceSection(
            modifier = modifier,
            name = viewData.name,
            subtitle = stringResource(
                R.string.checkout_bundled_service_occurrences,
                viewData.usage,
                viewData.maxUsages
            ),
            price = stringResource(R.string.generic_without_charge),
            originalPrice = null,
        )
        is BookingServiceSectionViewData.ServicePaidWithMoneyViewData -> BookingServiceSection(
            modifier = modifier,
            name = viewData.name,
            subtitle = viewData.length,
            price = viewData.price,
            originalPrice = viewData.discountedPrice,
        )
        is BundleServiceSectionViewData -> BundleServiceSectionView(
            name = viewData.name,
            price = viewData.price,
            note = viewData.originalPrice,
            occurrences = viewData.occurrences,
            validity = viewData.validMonths,
            modifier = modifier,
        )
    }
}
