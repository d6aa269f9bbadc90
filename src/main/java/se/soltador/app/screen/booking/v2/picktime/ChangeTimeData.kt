/*
 * Carries a booking id together with one chosen time, held both as an offset-aware value and as a
 * local value.
 */
package se.soltador.app.screen.booking.v2.picktime

import java.time.LocalDateTime
import java.time.OffsetDateTime

data class ChangeTimeData(val bookingId: Int, val transport: OffsetDateTime, val display: LocalDateTime)
