/*
 * Calendar slot status that holds a single offset date-time and no slots.
 */
package se.soltador.app.screen.booking.timepicker.model

import java.time.OffsetDateTime

data class SlotsAvailableInFutureSlotView(
    val date: OffsetDateTime
) : CalendarSlotViewStatus
