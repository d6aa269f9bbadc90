/*
 * Gathers what starting a booking flow needs: the place, chosen services, optional employee,
 * starting points, booking details and a bundle to apply.
 */
package se.soltador.app.common.model

import se.soltador.app.screen.booking.checkout.common.model.BundleToApplyInfo

data class BookingFlowStartBookingInfo(
    val placeDetails: PlaceDetails,
    val serviceIds: List<Int>,
    val employeeId: Int?,
    val startingPoint: BookingFlowStartingPoint?,
    val monetizeStartingPoint: BookingMonetizeStartingPoint?,
    val bookingDetailsId: Int?,
    val changeBookingTime: Boolean,
    val bundleToApply: BundleToApplyInfo?
)
