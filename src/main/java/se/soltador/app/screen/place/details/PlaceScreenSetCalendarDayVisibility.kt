/*
 * Records whether one day in the calendar-style service tab is visible, keyed by date. The new
 * value goes into a copied map, so the state receives a new value. It does nothing unless the
 * content is CalendarDays.
 */
package se.soltador.app.screen.place.details

import java.time.LocalDate

internal class PlaceScreenSetCalendarDayVisibility(
    private val viewModel: PlaceViewModel,
) : (LocalDate, Boolean) -> Unit {

    override fun invoke(date: LocalDate, visible: Boolean) {
        val serviceStateContent = viewModel.serviceState.content as? PlaceServiceTabContent.CalendarDays
            ?: return
        viewModel.serviceState = viewModel.serviceState.copy(
            content = serviceStateContent.copy(
                categoryVisibilityStates = serviceStateContent
                    .categoryVisibilityStates
                    .toMutableMap()
                    .apply { put(date, visible) }
            )
        )
    }

}
