/*
 * Sealed page type: every variant exposes days and startDate, so callers can read both without
 * checking which variant they hold.
 */
package se.soltador.app.screen.booking.v2.picktime.model

import java.time.OffsetDateTime
import se.soltador.design.components.calendar.CalendarDay

sealed interface CalendarTimePickerPage {
    val days: List<CalendarDay>
    val startDate: OffsetDateTime
}
