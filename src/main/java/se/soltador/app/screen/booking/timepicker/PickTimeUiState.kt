/*
 * Holds everything the time picker screen renders for the current week: the visible date range,
 * the week paging flags, the calendar pages and the sista-minuten mode.
 */
package se.soltador.app.screen.booking.timepicker

import se.soltador.app.common.core.UiState
import se.soltador.app.screen.booking.timepicker.model.CalendarTimePickerPage
import se.soltador.design.mp.components.calendar.PresentableDateInterval
import se.soltador.design.mp.components.util.LoadingState

/**
 * The nullable navigation, dialog and snackbar fields are null when there is nothing of that kind
 * to act on.
 */
data class PickTimeUiState(
    val dateInterval: PresentableDateInterval,
    val totalAmountOfWeeks: Int,
    val weekNumber: Int,
    val currentWeekIndex: Int,
    val pages: List<CalendarTimePickerPage>,
    val hasPreviousWeeks: Boolean,
    val hasFutureWeeks: Boolean,
    val isInSistaMinutenMode: Boolean,
    val isSistaMinutenForBackend: Boolean,

    val navigationAction: PickTimeNavigation?,
    val dialogToShow: PickTimeDialog?,
    val snackBarMessage: String?,

    override val loadingState: LoadingState,
) : UiState
