/*
 * Page variant that, besides the shared days and start date, carries firstAvailableTimePageIndex
 * as a plain Int page index.
 */
package se.soltador.app.screen.booking.v2.picktime.model

import java.time.OffsetDateTime
import se.soltador.design.components.calendar.CalendarDay

data class EmptyTimePickerPage constructor(
    override val days: List<CalendarDay>,
    override val startDate: OffsetDateTime,
    val firstAvailableTimePageIndex: Int,
) : CalendarTimePickerPage
