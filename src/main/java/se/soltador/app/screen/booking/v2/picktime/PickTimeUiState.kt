/*
 * Holds one snapshot of the pick-time screen. It covers the shown date interval and week
 * navigation, the calendar pages, and flags for waitlist, employee choice and checkout. It also
 * carries a pending time-change confirmation and the loading state UiState requires.
 */
package se.soltador.app.screen.booking.v2.picktime

import se.soltador.app.common.core.UiState
import se.soltador.app.screen.booking.pitcktime.ChangeTimeData
import se.soltador.app.screen.booking.v2.picktime.model.CalendarTimePickerPage
import se.soltador.design.components.calendar.PresentableDateInterval
import se.soltador.design.mp.components.util.LoadingState

data class PickTimeUiState(
    val dateInterval: PresentableDateInterval,
    val week: Int,
    val totalWeeksAvailable: Int,
    val currentWeekIndex: Int,
    val hasSelectedSpecificEmployee: Boolean,
    val pages: List<CalendarTimePickerPage>,
    val isWaitlistEnabled: Boolean,
    val hasPreviousWeeks: Boolean,
    val hasFutureWeeks: Boolean,
    val askUserToConfirmTimeChange: ChangeTimeData?,
    val proceedToCheckout: Boolean,
    val hasChangedTime: Boolean,
    override val loadingState: LoadingState
) : UiState
