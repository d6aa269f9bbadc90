/*
 * Same fields as LoadingTimePickerPage, but data-class equality checks the class, so instances of
 * the two never compare equal.
 */
package se.soltador.app.screen.booking.v2.picktime.model

import java.time.OffsetDateTime
import se.soltador.design.components.calendar.CalendarDay

data class UninitializedTimePickerPage constructor(
    override val days: List<CalendarDay>,
    override val startDate: OffsetDateTime,
) : CalendarTimePickerPage
