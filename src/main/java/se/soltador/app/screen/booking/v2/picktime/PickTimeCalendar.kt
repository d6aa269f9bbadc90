/*
 * Draws a grid of bookable times with a date header above a lazily built list, where each row has
 * one cell per header day. A cell holding an AvailableCalendarSlot shows its time and lowest
 * price, colored by its campaign flag, and passes the slot to onSlotClicked when tapped. Every
 * other cell becomes an equal-weight spacer, so the columns stay lined up under the header. Grey
 * lines are drawn across the top and bottom edges of the list area once its size is known.
 */
package se.soltador.app.screen.booking.v2.picktime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onPlaced
import se.soltador.app.screen.booking.v2.picktime.model.AvailableCalendarSlot
import se.soltador.app.screen.booking.v2.picktime.model.CalendarTimeSlot
import se.soltador.design.components.calendar.CalendarDay
import se.soltador.design.components.calendar.CalendarTimeSlot
import se.soltador.design.components.calendar.DateHeaderRow
import se.soltador.design.theme.BDTheme

@Composable
fun PickTimeCalendar(
    headerDays: List<CalendarDay>,
    rows: List<List<CalendarTimeSlot?>>, // rows, each with columns for days
    onSlotClicked: (AvailableCalendarSlot) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(BDTheme.colors.surface, RectangleShape),
        verticalArrangement = Arrangement.Top
    ) {
        DateHeaderRow(days = headerDays, modifier = Modifier.fillMaxWidth())

        // Positions recorded when the list is placed and drawn behind it
        var dividerOffsets by remember { mutableStateOf(emptyList<Float>()) }

        LazyColumn(
            modifier = Modifier
                .onPlaced { coordinates ->
                    dividerOffsets = listOf(0f, coordinates.size.height.toFloat())
                }
                .drawBehind {
                    // The lines are drawn on the list's bounds, so they span its full width and
                    // are not inset by contentPadding.
                    dividerOffsets.forEach { y ->
                        drawLine(Color.LightGray, Offset(0f, y), Offset(size.width, y))
                    }
                },
            contentPadding = PaddingValues(
                horizontal = BDTheme.spacing.screenPadding,
                vertical = BDTheme.spacing.itemSpacing
            ),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing),
        ) {
            // Adds one lazy item per row, so the list length follows rows.size and not the number
            // of header days.
            rows.indices.forEach { rowIndex ->
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing)
                    ) {
                        // Columns follow headerDays, not the row's own length, and getOrNull
                        // guards both lookups. With 7 header days and a row of 5 entries, the last
                        // 2 cells become spacers. Entries past the seventh are not shown.
                        headerDays.indices.forEach { columnIndex ->
                            when (val slot = rows.getOrNull(rowIndex)?.getOrNull(columnIndex)) {
                                is AvailableCalendarSlot -> CalendarTimeSlot(
                                    text = slot.time,
                                    modifier = Modifier.weight(1f),
                                    backgroundColor = if (slot.hasCampaign) {
                                        // The campaign flag switches background, text, border and
                                        // secondary-text colors together, so a campaign slot is
                                        // styled as a unit.
                                        BDTheme.colors.campaignSlotBackground
                                    } else {
                                        BDTheme.colors.slotBackground
                                    },
                                    textColor = if (slot.hasCampaign) {
                                        BDTheme.colors.campaignTextColor
                                    } else {
                                        BDTheme.colors.textColor
                                    },
                                    borderColor = if (slot.hasCampaign) {
                                        BDTheme.colors.campaignBorderColor
                                    } else {
                                        BDTheme.colors.borderColor
                                    },
                                    secondaryTextColor = if (slot.hasCampaign) {
                                        // The price line reuses the border color rather than a
                                        // separate secondary color.
                                        BDTheme.colors.campaignBorderColor
                                    } else {
                                        BDTheme.colors.borderColor
                                    },
                                    secondaryText = slot.lowestPrice,
                                    onClick = remember(onSlotClicked, slot) { { onSlotClicked(slot) } }
                                )
                                else -> Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }
    }
}
