/*
 * Calendar slot status holding a slot list and a per-day maximum, defaulting to empty and zero.
 */
package se.soltador.app.screen.booking.timepicker.model

data class SlotsAvailableInSlotView(
    val slots: List<CalendarTimeSlot> = emptyList(),
    val maxSlotsAnyGivenDay: Int = 0
) : CalendarSlotViewStatus
