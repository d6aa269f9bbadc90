/*
 * Groups a user's booking choices: start time, services as both view data and ids, campaigns,
 * where the flow started, a search keyword, and optional cancel-booking, bundle and
 * cancellable-until values.
 */
package se.soltador.app.screen.booking.v2.common.model

import java.time.OffsetDateTime

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint

data class BookingParams(
    val dateTime: OffsetDateTime,
    val selectedServices: List<CheckoutServiceSectionViewData>,
    val selectedServiceIds: List<Int>,
    val campaignIds: List<Int>,
    val monetizingStartingPoint: BookingMonetizeStartingPoint?,
    val startingPoint: BookingFlowStartingPoint?,
    val searchKeyword: String?,
    val cancelBookingId: Int?,
    val bundleToApply: Int?,
    val cancelableUntilDateTime: OffsetDateTime?
)
