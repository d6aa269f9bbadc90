/*
 * Small date helpers: a day-and-month formatter and a cut to midnight.
 */
package se.soltador.app.screen.booking.timepicker

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM")
/**
 * Keeps the date and offset, so 14:35:20+02:00 becomes 00:00+02:00.
 */
fun OffsetDateTime.startOfDay(): OffsetDateTime = withHour(0).withMinute(0).withSecond(0).withNano(0)
