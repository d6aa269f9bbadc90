/*
 * Chooses how a checkout line item is drawn from the kind of its view data: a booked service paid
 * with money, a booked service covered by a bundle, or a bundle being bought. Each kind maps its
 * fields onto the shared booking or bundle section layout, and the caller's modifier goes on
 * whichever section is drawn.
 */
package se.soltador.app.screen.booking.checkout.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.common.model.BookingServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.BundleServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData

@Composable
fun CheckoutServiceSectionView(
    viewData: CheckoutServiceSectionViewData,
    modifier: Modifier = Modifier,
) {
    // The first branch whose type matches is used, and view data that matches no branch draws
    // nothing.
    when (viewData) {
        is BookingServiceSectionViewData.AppliedBundleViewData -> {

        }
        is BookingServiceSectionViewData.ServicePaidWithMoneyViewData -> {
            // The service length becomes the subtitle, and the original price sits as a note
            // beside the charged price.
            BookingServiceSection(
                name = viewData.name,
                subtitle = viewData.length,
                price = viewData.price,
                priceNote = viewData.originalPrice,
                modifier = modifier
            )
        }

        is BookingServiceSectionViewData.ServicePaidWithBundleViewData -> {
            // The bundle covers this service, so the price reads as free and there is no price
            // note. The subtitle fills usage and then maxUsages into a format string; for example,
            // 2 and 5 are passed as its two arguments.
            BookingServiceSection(
                name = viewData.name,
                subtitle = stringResource(
                    id = R.string.checkout_bundled_service_occurrences,
                    viewData.usage,
                    viewData.maxUsages
                ),
                price = stringResource(id = R.string.generic_without_charge),
                priceNote = null,
                modifier = modifier
            )
        }

        is BundleServiceSectionViewData -> {
            BundleServiceSection(
                name = viewData.name,
                price = viewData.price,
                discountedPrice = viewData.originalPrice,
                occurrences = viewData.occurrences,
                validityDays = viewData.validMonths,
                modifier = modifier
            )
        }
    }
}
