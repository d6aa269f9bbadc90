/*
 * Holds one bookable calendar slot: date, display time, employee id, optional lowest price and
 * campaign flag.
 */
package se.soltador.app.screen.booking.v2.picktime.model

import java.time.OffsetDateTime

data class AvailableCalendarSlot constructor(
    val date: OffsetDateTime,
    val lowestPrice: String?,
    val hasCampaign: Boolean,
    val time: String,
    val employeeId: Int,
) : CalendarTimeSlot
