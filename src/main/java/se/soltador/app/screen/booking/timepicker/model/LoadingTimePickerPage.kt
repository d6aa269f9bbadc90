/*
 * A week page being loaded, holding its days, start date and a nullable page kept as
 * pageToRestoreOnError; the screen hides the toggle while the first page is this type.
 */
package se.soltador.app.screen.booking.timepicker.model

import java.time.OffsetDateTime
import se.soltador.design.components.calendar.model.CalendarDay

data class LoadingTimePickerPage(
    override val days: List<CalendarDay>,
    override val startDate: OffsetDateTime,
    val pageToRestoreOnError: CalendarTimePickerPage?,
) : CalendarTimePickerPage
