/*
 * Describes one booking to submit: place, employee, services, start time, form answers keyed by
 * field name in insertion order, gift cards, capacity defaulting to 1, and optional cancel,
 * bundle, bid and initiator values.
 */
package se.soltador.app.screen.booking.v2.common.model

import java.time.OffsetDateTime

import se.soltador.app.common.model.BookingInitiator
import se.soltador.app.screen.booking.v2.giftcard.model.GiftCard

data class BookingRequest(
    val placeId: Int,
    val employeeId: Int,
    val employeeIsRandom: Boolean,
    val isMarketplaceBooking: Boolean,
    val serviceIds: List<Int>,
    val startDateTime: OffsetDateTime,
    val formFieldValues: LinkedHashMap<String, String>,
    val giftCards: List<GiftCard>,
    val capacity: Int = 1,
    val cancelBookingId: Int?,
    val bundleToApply: Int?,
    val bidId: Int?,
    val campaignIds: List<Int>,
    val bookingInitiator: BookingInitiator?
)
