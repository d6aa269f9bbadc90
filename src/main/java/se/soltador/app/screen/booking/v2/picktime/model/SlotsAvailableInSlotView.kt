/*
 * Slot-view status with a slot list and per-day maximum; defaults give an empty list and zero.
 */
package se.soltador.app.screen.booking.v2.picktime.model

data class SlotsAvailableInSlotView constructor(
    val slots: List<CalendarTimeSlot> = emptyList(),
    val maxSlotsAnyGivenDay: Int = 0,
) : CalendarSlotViewStatus
