/*
 * Immutable display data for one waitlist confirmation. Nullable address, city, pricing label and
 * description allow those parts to be absent.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation

data class WaitlistConfirmationViewItem(
    val id: Int,
    val placeName: String,
    val placeAddressStreet: String?,
    val placeCity: String?,
    val serviceName: String,
    val durationAndPricingLabel: String?,
    val titleDateAndTimeOfDay: String,
    val descriptionDateAndTimeOfDay: String?,
)
