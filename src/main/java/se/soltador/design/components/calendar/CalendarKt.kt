/*
 * Draws a scrollable calendar in Compose with a weekday header on top, a lazy list of week rows
 * grouped by month below it, and a row of three time-of-day pills at the bottom. CalendarView owns
 * the scroll state and passes the selection data down to WeekRow. WeekRow turns each week into a
 * week-number label followed by one equal-width cell per entry of week.days. No selection is
 * stored here: taps go out through onDaySelected and onTimeOfDaySelected, and the caller must pass
 * back an updated selectionRange and timeOfDay for the change to show.
 */
package se.soltador.design.components.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.SelectablePillButton
import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.components.calendar.model.CalendarMonth
import se.soltador.design.components.calendar.model.CalendarTimeOfDay
import se.soltador.design.components.calendar.model.CalendarWeek
import se.soltador.design.theme.BokaTheme

/**
 * Used here as the minimum height of the weekday header row.
 */
internal val rowHeight = 48.dp

/**
 * The same spacing value is used as horizontal padding for the header, the list content and the
 * filter, so the weekday labels stay lined up over the day columns. A caller that passes its own
 * listState can scroll or observe the list from outside.
 */
@Composable
fun CalendarView(
    months: List<CalendarMonth>,
    selectionRange: Set<CalendarDay>,
    timeOfDay: CalendarTimeOfDay?,
    onDaySelected: (CalendarDay) -> Unit,
    onTimeOfDaySelected: (CalendarTimeOfDay) -> Unit,
    spacing: Dp,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
) {
    Column(modifier = modifier) {
        // The Box draws the divider over the bottom edge of the header, so showing or hiding it
        // never changes the header's height.
        Box {
            WeekdayHeader(
                modifier = Modifier
                    .heightIn(min = rowHeight)
                    .background(color = BokaTheme.colors.background.surface, shape = RectangleShape)
                    .padding(horizontal = spacing),
            )
            // Divider at the bottom of the weekday header, shown depending on the list state
            if (listState.canScrollBackward) {
                // canScrollBackward is false while the list sits at its top, so the divider only
                // appears once content has scrolled up under the header.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    color = BokaTheme.colors.border.primary,
                )
            }
        }

        // The weight gives the list all the height left between the header and the filter, which
        // keeps the filter at the bottom of the Column.
        LazyColumn(
            modifier = Modifier.weight(1.0f, fill = true),
            state = listState,
            contentPadding = PaddingValues(horizontal = spacing),
        ) {
            // Each month is one lazy item holding all of its weeks, so a month is composed and
            // scrolled as a single unit. No key is given, so the items are keyed by their position
            // in months.
            items(months) { month ->
                month.weeks.forEach { week ->
                    WeekRow(
                        week = week,
                        month = month,
                        selectionRange = selectionRange,
                        onDaySelected = onDaySelected,
                        modifier = Modifier,
                    )
                }
            }
        }

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = BokaTheme.colors.border.primary,
        )
        // The filter sits outside the LazyColumn, so it stays visible while the days scroll.
        TimeOfDayFilter(
            timeOfDay = timeOfDay,
            onTimeOfDaySelected = onTimeOfDaySelected,
            modifier = Modifier.padding(
                horizontal = spacing,
                vertical = BokaTheme.spacing.medium,
            ),
        )
    }
}

/**
 * The leading spacer has the same weight of 1 as the week-number Text at the start of WeekRow.
 * Because of this, each weekday label is centred over its day column, with Monday first.
 */
@Composable
internal fun WeekdayHeader(modifier: Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.weight(1.0f))
        WeekdayLabel(text = stringResource(id = R.string.monday_short), modifier = Modifier.weight(1.0f))
        WeekdayLabel(
            text = stringResource(id = R.string.tuesday_short), modifier = Modifier.weight(1.0f),
        )
        WeekdayLabel(
            text = stringResource(id = R.string.wednesday_short), modifier = Modifier.weight(1.0f),
        )
        WeekdayLabel(
            text = stringResource(id = R.string.thursday_short), modifier = Modifier.weight(1.0f),
        )
        WeekdayLabel(
            text = stringResource(id = R.string.friday_short), modifier = Modifier.weight(1.0f),
        )
        WeekdayLabel(
            text = stringResource(id = R.string.saturday_short), modifier = Modifier.weight(1.0f),
        )
        WeekdayLabel(
            text = stringResource(id = R.string.sunday_short), modifier = Modifier.weight(1.0f),
        )
    }
}

@Composable
internal fun WeekdayLabel(text: String, modifier: Modifier) {
    // take(2) does not fail on short strings: a one-letter label stays as it is, and
    // replaceFirstChar leaves an empty string unchanged.
    Text(
        // First two letters, capitalized
        text = text.take(2).replaceFirstChar { firstChar ->
            firstChar.uppercaseChar()
        },
        modifier = modifier,
        color = BokaTheme.colors.text.secondary,
        style = BokaTheme.typography.body.small,
        textAlign = TextAlign.Center,
    )
}

/**
 * Each pill is highlighted only when timeOfDay equals its value, so a null timeOfDay highlights
 * none. A tap always reports that pill's value, even when it is already selected. Clearing the
 * selection is left to the caller.
 */
@Composable
internal fun TimeOfDayFilter(
    timeOfDay: CalendarTimeOfDay?,
    onTimeOfDaySelected: (CalendarTimeOfDay) -> Unit,
    modifier: Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        modifier = modifier,
    ) {
        SelectablePill(
            text = stringResource(id = R.string.calendar_time_filter_morning),
            onClick = {
                onTimeOfDaySelected(CalendarTimeOfDay.MORNING)
            },
            selected = timeOfDay == CalendarTimeOfDay.MORNING,
            modifier = Modifier.weight(1.0f),
        )
        SelectablePill(
            text = stringResource(id = R.string.calendar_time_filter_noon),
            onClick = {
                onTimeOfDaySelected(CalendarTimeOfDay.NOON)
            },
            selected = timeOfDay == CalendarTimeOfDay.NOON,
            modifier = Modifier.weight(1.0f),
        )

        SelectablePill(
            text = stringResource(id = R.string.calendar_time_filter_evening),
            onClick = {
                onTimeOfDaySelected(CalendarTimeOfDay.EVENING)
            },
            selected = timeOfDay == CalendarTimeOfDay.EVENING,
            modifier = Modifier.weight(1.0f),
        )
    }
}

@Composable
internal fun SelectablePill(
    text: String,
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier,
) {
    // A selected pill gets a filled primary background with inverse text. An unselected one is
    // transparent with primary text.
    val background = if (selected) {
        BokaTheme.colors.background.primary
    } else {
        Color.Transparent
    }
    val contentColor = if (selected) {
        BokaTheme.colors.text.inverse
    } else {
        BokaTheme.colors.text.primary
    }
    // The arguments are passed by position, so their order must match SelectablePillButton's
    // parameters. contentColor and background are both Color, so swapping them would still
    // compile.
    SelectablePillButton(
        text,
        onClick,
        false,
        modifier,
        contentColor,
        background,
    )
}

@Composable
internal fun CalendarText(
    number: Int,
    text: String,
    selected: Boolean,
    modifier: Modifier,
) {
    // When selected, the number is added after the text: text "Week" with number 12 shows "Week
    // 12". When not selected, the number is dropped. The background is the same in both cases.
    val content = if (selected) {
        "$text $number"
    } else {
        text
    }
    Text(
        text = content,
        modifier = modifier
            .background(
                color = BokaTheme.colors.background.secondary,
                shape = BokaTheme.shapes.small,
            )
            .padding(
                horizontal = BokaTheme.spacing.medium,
                vertical = BokaTheme.spacing.small,
            ),
        color = BokaTheme.colors.text.primary,
        style = BokaTheme.typography.body.small,
    )
}

@Composable
internal fun WeekRow(
    week: CalendarWeek,
    month: CalendarMonth,
    selectionRange: Set<CalendarDay>,
    onDaySelected: (CalendarDay) -> Unit,
    modifier: Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // The week number is put into the calendar_week format string. With its weight of 1, this
        // label fills the column that the header's leading spacer reserves.
        Text(
            text = stringResource(
                id = R.string.calendar_week,
                week.number,
            ),
            modifier = Modifier.weight(1.0f),
            color = BokaTheme.colors.text.secondary,
            style = BokaTheme.typography.body.regular,
            textAlign = TextAlign.Center,
        )

        val density = LocalDensity.current
        // The spacing is converted to pixels once per row, inside composition where the current
        // Density is available, and then shared by every day cell.
        val spacingPx = with(density) { BokaTheme.spacing.small.toPx() }

        // A null day becomes a spacer with the same weight and square shape, so later days keep
        // their columns. For example, if the first two entries are null, the first real day lands
        // under the third weekday label.
        week.days.forEachIndexed { index, day ->
            if (day == null) {
                Spacer(
                    modifier = Modifier
                        .weight(1.0f)
                        .aspectRatio(1.0f),
                )
            } else {
                // aspectRatio(1f) makes each cell as tall as the width its weight gives it, so the
                // row height follows the available width.
                CalendarDayItem(
                    calendarDay = day,
                    selectionRange = selectionRange,
                    columnIndex = index,
                    isFirstDayOfMonth = month.firstDayOfMonth == day,
                    isLastDayOfMonth = month.lastDayOfMonth == day,
                    spacingPx = spacingPx,
                    onDaySelected = onDaySelected,
                    modifier = Modifier
                        .weight(1.0f)
                        .aspectRatio(1.0f),
                )
            }
        }
    }
}
