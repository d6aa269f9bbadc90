/*
 * Shared shape of the pager's week pages, days and start date; being sealed, a when over its
 * subtypes can be exhaustive.
 */
package se.soltador.app.screen.booking.timepicker.model

import java.time.OffsetDateTime
import se.soltador.design.components.calendar.model.CalendarDay

sealed interface CalendarTimePickerPage {
    val days: List<CalendarDay>
    val startDate: OffsetDateTime
}
