/*
 * Renders one day cell of a month grid. It derives selection and column flags from the day, the
 * selection set and the column index, passes them to a remembered border drawer painted behind a
 * circular clip, and picks a text colour by precedence. Past days are shown but cannot be clicked,
 * and clicks on other days go back through onDaySelected.
 */
package se.soltador.design.components.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.text.style.TextAlign
import app.compose.lambdas.RoundedBorderDrawer
import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.theme.BokaTheme

@Composable
internal fun CalendarDayItem(
    calendarDay: CalendarDay,
    selectionRange: Set<CalendarDay>,
    columnIndex: Int,
    isFirstDayOfMonth: Boolean,
    isLastDayOfMonth: Boolean,
    spacingPx: Float,
    onDaySelected: (CalendarDay) -> Unit,
    modifier: Modifier,
) {
    val isInThePast = calendarDay.isInThePast
    // An empty selectionRange has no range edges. Range edges
    // follow the set's iteration order.
    val isRangeStart = calendarDay == selectionRange.firstOrNull()
    // With a one-element set the same day is both start and end, so a single-day selection still
    // counts as a range edge.
    val isRangeEnd = calendarDay == selectionRange.lastOrNull()
    val isInSelection = selectionRange.contains(calendarDay)
    val isRangeEdge = isRangeStart || isRangeEnd
    // columnIndex is zero-based: 0 is the first column, 6 the last of seven.
    val isFirstColumn = columnIndex == 0
    // Any index outside 0..6 sets neither column flag.
    val isLastColumn = columnIndex == 6

    val colors = BokaTheme.colors
    // The border drawer is rebuilt only when one of its inputs changes.
    val borderDrawer = remember(
        isInSelection,
        isRangeEdge,
        colors,
        isFirstColumn,
        isRangeStart,
        isFirstDayOfMonth,
        isLastColumn,
        isRangeEnd,
        isLastDayOfMonth,
        spacingPx,
    ) {
        RoundedBorderDrawer(
            isInSelection,
            isRangeEdge,
            colors,
            isFirstColumn,
            isRangeStart,
            isFirstDayOfMonth,
            isLastColumn,
            isRangeEnd,
            isLastDayOfMonth,
            spacingPx,
        )
    }

    // drawBehind comes before clip, so the border is not cut to the circle.
    val borderModifier = modifier
        .drawBehind(borderDrawer)
        .clip(CircleShape)
    // The click only reports the day; the caller owns the selection set and must pass the updated
    // one back.
    val clickableModifier = borderModifier.clickable(enabled = !isInThePast) { onDaySelected(calendarDay) }

    // Checks run in order, so a past day keeps the disabled colour even as a range edge, and an
    // edge in the last column gets the inverse colour, not the brand one.
    val textColor = when {
        isInThePast -> BokaTheme.colors.foreground.disabled
        isRangeEdge -> BokaTheme.colors.foreground.primaryInverse
        isLastColumn -> BokaTheme.colors.foreground.brand
        else -> BokaTheme.colors.foreground.primary
    }

    Box(clickableModifier, contentAlignment = Alignment.Center) {
        Text(calendarDay.dayInMonth.toString(), color = textColor, style = BokaTheme.typography.body.regular, textAlign = TextAlign.Center)
    }
}
