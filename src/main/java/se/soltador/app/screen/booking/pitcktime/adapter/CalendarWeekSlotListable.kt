/*
 * Models a cell in the week slot list as either a visible slot, carrying its availability and
 * place timezone, or one shared empty placeholder.
 */
package se.soltador.app.screen.booking.pitcktime.adapter

import se.soltador.app.common.model.AvailabilitySlot

sealed class CalendarWeekSlotListable {

    data class CalendarWeekVisibleSlotListable(
        val placeTimezone: String,
        val availabilitySlot: AvailabilitySlot
    ) : CalendarWeekSlotListable()

    object CalendarWeekEmptySlotListable : CalendarWeekSlotListable()
}
