package se.soltador.app.screen.booking.timepicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import se.soltador.app.screen.booking.timepicker.model.AvailableCalendarSlot
import se.soltador.app.screen.booking.timepicker.model.CalendarTimeSlot
import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.mp.components.calendar.CalendarTimeSlot as TimeSlotCell
import se.soltador.design.mp.components.theme.BDTheme

/**
 * One row of the week grid: a column per header day, an available slot as a time cell (its lowest
 * price below the time) and any other cell as a gap of the same width.
 */
@Composable
fun TimeRow(
    rowItems: List<CalendarTimeSlot>,
    headerDays: List<CalendarDay>,
    onSlotClicked: (AvailableCalendarSlot) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing)) {
        headerDays.indices.forEach { column ->
            when (val slot = rowItems.getOrNull(column)) {
                is AvailableCalendarSlot -> TimeSlotCell(
                    time = slot.time,
                    onClick = remember(onSlotClicked, slot) { { onSlotClicked(slot) } },
                    modifier = Modifier.weight(1f),
                    accessibilityLabel = slot.lowestPrice,
                )
                else -> Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
