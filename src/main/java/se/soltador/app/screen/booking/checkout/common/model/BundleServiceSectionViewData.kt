/*
 * Checkout service-section row for a bundle, with preformatted price strings and usage limits.
 */
package se.soltador.app.screen.booking.checkout.common.model

data class BundleServiceSectionViewData(
    val name: String,
    val price: String,
    val originalPrice: String?,
    val occurrences: Int,
    val validMonths: Int,
) : CheckoutServiceSectionViewData
