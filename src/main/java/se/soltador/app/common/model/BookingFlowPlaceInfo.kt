/*
 * Groups the place with how the booking flow was entered; cancelBookingId and bundleToApply
 * default to null when omitted.
 */
package se.soltador.app.common.model

import se.soltador.app.screen.booking.checkout.common.model.BundleToApplyInfo

data class BookingFlowPlaceInfo(
    val placeDetails: PlaceDetails,
    val isPlaceInSlotView: Boolean,
    val startingPoint: BookingFlowStartingPoint?,
    val monetizeStartingPoint: BookingMonetizeStartingPoint?,
    val cancelBookingId: Int? = null,
    val bundleToApply: BundleToApplyInfo? = null
)
