/*
 * A loaded week page: its days plus a grid of rows whose cells are slots or null, held in mutable
 * lists.
 */
package se.soltador.app.screen.booking.timepicker.model

import java.time.OffsetDateTime
import se.soltador.design.components.calendar.model.CalendarDay

data class AvailableTimePickerPage(
    override val days: List<CalendarDay>,
    override val startDate: OffsetDateTime,
    val calendarRows: ArrayList<MutableList<CalendarTimeSlot?>>,
) : CalendarTimePickerPage
