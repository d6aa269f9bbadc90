/*
 * Describes a bundle checkout row: name, formatted prices, occurrence count and months of
 * validity.
 */
package se.soltador.app.screen.booking.v2.common.model

data class BundleServiceSectionViewData(
    val name: String,
    val price: String,
    val originalPrice: String?,
    val occurrences: Int,
    val validMonths: Int
) : CheckoutServiceSectionViewData
