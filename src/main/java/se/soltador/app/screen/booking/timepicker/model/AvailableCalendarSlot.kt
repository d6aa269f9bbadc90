/*
 * One bookable grid slot: start time, optional lowest price, campaign and sista minuten flags,
 * display time and employee.
 */
package se.soltador.app.screen.booking.timepicker.model

import java.time.OffsetDateTime

data class AvailableCalendarSlot(
    val date: OffsetDateTime,
    val lowestPrice: String?,
    val hasCampaign: Boolean,
    val isAvailableInSistaMinuten: Boolean,
    val time: String,
    val employeeId: Int,
) : CalendarTimeSlot
