/*
 * A week page with nothing to book, carrying the optional empty-state text, the actions offered
 * and the pager index of a linked available-times page.
 */
package se.soltador.app.screen.booking.timepicker.model

import java.time.OffsetDateTime
import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.mp.components.EmptyStateAction

data class EmptyTimePickerPage(
    override val days: List<CalendarDay>,
    override val startDate: OffsetDateTime,
    val actions: List<EmptyStateAction>,
    val emptyStateText: String?,
    val linkedAvailableTimePageIndex: Int,
) : CalendarTimePickerPage
