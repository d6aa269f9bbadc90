/*
 * Builds a composable lambda that draws one visible time slot as a calendarTimeSlot inside
 * BDTheme. The slot's fromDateTime is converted with the place timezone and formatted as a time.
 * The selected flag picks between the theme's selected and normal background, border and text
 * colors. A click calls PickTimeViewModel.onTimeSlotSelected with this slot's position and the
 * current selection index.
 */
package se.soltador.app.screen.booking.pitcktime.adapter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.soltador.app.screen.booking.pitcktime.PickTimeViewModel
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.calendar.calendarTimeSlot
import se.soltador.design.theme.BDTheme

/**
 * Returns the lambda instead of emitting UI, so nothing is drawn until a caller invokes it inside
 * a composition.
 */
internal fun calendarWeekSlotContent(
    slot: CalendarWeekSlotListable.CalendarWeekVisibleSlotListable,
    selected: Boolean,
    viewModel: PickTimeViewModel,
    position: Int,
    selectedIndex: Int?,
    tag: String
): @Composable () -> Unit = {
    BDTheme(false, false, null) {
        val slotTime = DateTimeUtils.toLocalDateTime(
            slot.availabilitySlot.fromDateTime,
            slot.placeTimezone
        )
        val timeString = FormatUtils.formatTime(slotTime)
        val backgroundColor = if (selected) {
            BDTheme.colors.selectedBackground
        } else {
            BDTheme.colors.background
        }
        val borderColor = if (selected) {
            BDTheme.colors.selectedBorder
        } else {
            BDTheme.colors.border
        }
        val textColor = if (selected) {
            BDTheme.colors.selectedText
        } else {
            BDTheme.colors.text
        }
        val secondaryTextColor = if (selected) {
            BDTheme.colors.selectedText
        } else {
            BDTheme.colors.text
        }
        // Remembering with these three keys keeps the same click lambda across recompositions
        // until one of them changes. calendarTimeSlot therefore receives a stable onClick.
        val onClick = remember(
            viewModel,
            position,
            selectedIndex,
        ) {
            { viewModel.onTimeSlotSelected(position, selectedIndex) }
        }
        calendarTimeSlot(
            text = timeString,
            onClick = onClick,
            backgroundColor = backgroundColor,
            borderColor = borderColor,
            textColor = textColor,
            viewTestTag = secondaryTextColor,
            testTagText = tag
        )
    }
}
