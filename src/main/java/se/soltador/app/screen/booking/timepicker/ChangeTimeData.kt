/*
 * A booking id with a time held both as OffsetDateTime and as LocalDateTime.
 */
package se.soltador.app.screen.booking.timepicker

import java.time.LocalDateTime
import java.time.OffsetDateTime

data class ChangeTimeData(val bookingId: Int, val transport: OffsetDateTime, val display: LocalDateTime)
