/*
 * Calendar page variant with loaded content; calendarRows is a star-projected ArrayList, so
 * elements read from it are typed Any? and need casting.
 */
package se.soltador.app.screen.booking.v2.picktime.model

import java.time.OffsetDateTime
import se.soltador.design.components.calendar.CalendarDay

data class AvailableTimePickerPage constructor(
    override val days: List<CalendarDay>,
    override val startDate: OffsetDateTime,
    val calendarRows: ArrayList<*>,
) : CalendarTimePickerPage
