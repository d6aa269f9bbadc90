/*
 * Draws the header for one calendar day: a short weekday name above the day number, dimmed for
 * past days, with a divider along the bottom and an accent bar over it for today. DateHeaderRow
 * places one such header per CalendarDay in a single row and gives each the same width. The
 * preview builds seven days starting from the next Monday. Weekday and month names come from
 * string resources, so they follow the app's language.
 */
package se.soltador.design.components.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.temporal.TemporalAdjusters

import se.soltador.app.prod.R
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

@Composable
fun CalendarDateHeader(
    weekDay: DayOfWeek,
    dayInMonth: Int,
    month: Month,
    isInThePast: Boolean,
    today: Boolean,
    modifier: Modifier
) {
    // The when covers all seven DayOfWeek values, so it needs no else branch. The full name is
    // kept for the accessibility text and only shortened for display.
    val dayName = stringResource(
        when (weekDay) {
            DayOfWeek.MONDAY -> R.string.monday
            DayOfWeek.TUESDAY -> R.string.tuesday
            DayOfWeek.WEDNESDAY -> R.string.wednesday
            DayOfWeek.THURSDAY -> R.string.thursday
            DayOfWeek.FRIDAY -> R.string.friday
            DayOfWeek.SATURDAY -> R.string.saturday
            DayOfWeek.SUNDAY -> R.string.sunday
        }
    )
    val monthName = stringResource(id = month.monthNameResId())
    Box(
        modifier = modifier.semantics(false) {
            contentDescription = "$dayName $dayInMonth $monthName"
        },
        contentAlignment = Alignment.TopStart
    ) {
        // The alpha sits on this Column only. The divider and today bar are siblings outside it,
        // so they keep full opacity on past days.
        Column(
            modifier = Modifier
                .alpha(if (isInThePast) 0.2f else 1f)
                .padding(
                    vertical = BDTheme.spacing.medium
                )
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraSmall),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // take(3) counts characters, so a name like "Wednesday" shows as "Wed". A name shorter
            // than three characters is shown whole.
            Text(
                text = dayName.take(3),
                style = BDTheme.typography.caption,
                color = BDTheme.colors.textSecondary,
                textAlign = TextAlign.Center
            )
            Text(
                text = dayInMonth.toString(),
                style = BDTheme.typography.heading,
                color = BDTheme.colors.primary,
                textAlign = TextAlign.Center
            )
        }
        // The divider and the today bar are both aligned to the bottom edge. The bar is declared
        // after the divider, so it is drawn on top of it.
        BDHorizontalDivider(modifier = Modifier.align(Alignment.BottomCenter))
        // Bar along the bottom edge marking the current day
        if (today) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(
                        color = BDTheme.colors.primary,
                        shape = RectangleShape
                    )
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

@Composable
fun DateHeaderRow(days: List<CalendarDay>, modifier: Modifier = Modifier) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = modifier) {
        // Modifier.weight(1f) on each header splits the Row's width evenly. With seven days, each
        // header gets one seventh.
        days.forEach { day ->
            CalendarDateHeader(
                weekDay = day.weekDay,
                dayInMonth = day.dayInMonth,
                month = day.month,
                today = day.today,
                isInThePast = day.isInThePast,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Preview
@Composable
private fun CalendarDateHeaderPreview() {
    // TemporalAdjusters.next moves strictly forward, so when run on a Monday the preview starts
    // one week later. isInThePast and today keep their false defaults, so no day is dimmed or
    // marked.
    val monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY))
    DateHeaderRow(
        days = (0L until 7L).map { offset ->
            val date = monday.plusDays(offset)
            CalendarDay(
                weekDay = date.dayOfWeek,
                dayInMonth = date.dayOfMonth,
                month = date.month,
                date = date
            )
        },
        modifier = Modifier.fillMaxWidth()
    )
}
