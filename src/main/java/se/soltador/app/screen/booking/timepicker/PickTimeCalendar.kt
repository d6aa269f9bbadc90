/*
 * Draws a time grid: a header row of days above a scrolling list with one TimeRow per entry of
 * rows. Tapping an available slot is forwarded through onSlotClicked. The list fills whatever
 * height the header leaves and shows no content until it has been placed at least once.
 */
package se.soltador.app.screen.booking.timepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onPlaced

import se.soltador.app.screen.booking.timepicker.model.AvailableCalendarSlot
import se.soltador.app.screen.booking.timepicker.model.CalendarTimeSlot
import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.mp.components.calendar.DateHeaderRow
import se.soltador.design.mp.components.theme.BDTheme

/**
 * rows holds one inner list per visual row. Only AvailableCalendarSlot values can reach
 * onSlotClicked, by its type.
 */
@Composable
fun PickTimeCalendar(
    headerDays: List<CalendarDay>,
    rows: List<List<CalendarTimeSlot>>,
    onSlotClicked: (AvailableCalendarSlot) -> Unit,
    compact: Boolean,
    modifier: Modifier = Modifier
) {
    // The surface-colored rectangle sits behind both the header and the list.
    Column(
        modifier = modifier
            .background(BDTheme.colors.surface, RectangleShape),
    ) {
        DateHeaderRow(
            days = headerDays,
            modifier = Modifier.fillMaxWidth()
        )

        // Bounds of the list, updated when it is placed and read while drawing
        val listBounds = remember { mutableListOf<Rect>() }

        // In compact mode the list ends with compactBottomPadding instead of the usual item
        // spacing. The other three paddings don't change.
        val bottomPadding = if(compact) BDTheme.spacing.compactBottomPadding else BDTheme.spacing.itemSpacing

        // weight(1f) gives the list the column's remaining height, so it scrolls inside the column
        // instead of growing it.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .onPlaced { coordinates ->
                    listBounds.clear()
                    // Clearing first keeps at most one entry, the latest bounds, however often the
                    // list is placed again.
                    listBounds.add(coordinates.boundsInParent())
                }
                .drawWithContent {
                    // Nothing is drawn until onPlaced has stored bounds at least once. listBounds
                    // is a plain list, not state, so writing it neither recomposes nor redraws
                    // anything.
                    if (listBounds.isNotEmpty()) {
                        drawContent()
                    }
                },
            contentPadding = PaddingValues(start = BDTheme.spacing.horizontalPadding, top = BDTheme.spacing.itemSpacing, end = BDTheme.spacing.horizontalPadding, bottom = bottomPadding),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing)
        ) {

            // Each row also gets headerDays, the same list the header row draws, along with the
            // shared click callback.
            items(rows) { row ->

                TimeRow(
                    rowItems = row,
                    headerDays = headerDays,
                    onSlotClicked = onSlotClicked,
                    modifier = Modifier.fillMaxWidth()
                )

            }

        }

    }
}
