/*
 * A week page that failed to load; it keeps only its days and start date, with no slot data.
 */
package se.soltador.app.screen.booking.timepicker.model

import java.time.OffsetDateTime
import se.soltador.design.components.calendar.model.CalendarDay

data class ErrorTimePickerPage(
    override val days: List<CalendarDay>,
    override val startDate: OffsetDateTime,
) : CalendarTimePickerPage
