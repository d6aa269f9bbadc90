/*
 * Slot-view status that carries a single date and no slot list.
 */
package se.soltador.app.screen.booking.v2.picktime.model

import java.time.OffsetDateTime

data class SlotsAvailableInFutureSlotView constructor(
    val date: OffsetDateTime,
) : CalendarSlotViewStatus
