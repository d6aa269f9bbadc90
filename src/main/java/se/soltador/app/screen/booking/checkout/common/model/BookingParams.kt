/*
 * Gathers the parameters chosen while booking. As a data class, its equals, hashCode and copy come
 * from all seven properties, and the order of list elements counts for equality.
 */
package se.soltador.app.screen.booking.checkout.common.model

import java.time.OffsetDateTime
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint

data class BookingParams(
    val dateTime: OffsetDateTime,
    val selectedServiceIds: List<Int>,
    val campaignIds: List<Int>,
    val startingPoint: BookingFlowStartingPoint?,
    val monetizingStartingPoint: BookingMonetizeStartingPoint?,
    val cancelBookingId: Int?,
    val bundleToApply: Int?,
)
