/*
 * Page variant holding just the shared days and start date; instances with equal fields compare
 * equal.
 */
package se.soltador.app.screen.booking.v2.picktime.model

import java.time.OffsetDateTime
import se.soltador.design.components.calendar.CalendarDay

data class LoadingTimePickerPage constructor(
    override val days: List<CalendarDay>,
    override val startDate: OffsetDateTime,
) : CalendarTimePickerPage
