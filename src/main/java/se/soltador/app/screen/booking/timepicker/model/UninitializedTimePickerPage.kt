/*
 * Time-picker page that carries only its calendar days and start date, both overriding the page
 * interface's properties.
 */
package se.soltador.app.screen.booking.timepicker.model

import java.time.OffsetDateTime
import se.soltador.design.components.calendar.model.CalendarDay

data class UninitializedTimePickerPage(
    override val days: List<CalendarDay>,
    override val startDate: OffsetDateTime
) : CalendarTimePickerPage
