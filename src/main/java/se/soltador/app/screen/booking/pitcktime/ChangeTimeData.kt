/*
 * New time for a booking, kept as an offset time and as a local time.
 */
package se.soltador.app.screen.booking.pitcktime

import java.time.LocalDateTime
import java.time.OffsetDateTime

data class ChangeTimeData(
    val bookingId: Int,
    val transport: OffsetDateTime,
    val display: LocalDateTime
)
