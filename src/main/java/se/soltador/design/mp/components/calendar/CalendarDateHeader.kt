/*
 * Renders the column headers of a day-based calendar view. DateHeader draws one day: a
 * three-letter weekday label above the day number, with a bottom divider. It dims the texts for
 * past days and draws a brand-colored underline for today. DateHeaderRow lays out a list of
 * CalendarDay entries side by side, each getting an equal share of the row width.
 */
package se.soltador.design.mp.components.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import java.time.DayOfWeek
import java.time.Month

import se.soltador.app.prod.R
import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.components.calendar.monthNameResId
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme

@Composable
fun DateHeader(
    weekDay: DayOfWeek,
    dayInMonth: Int,
    month: Month,
    isInThePast: Boolean,
    today: Boolean,
    modifier: Modifier,
) {
    // The `when` covers all seven DayOfWeek values, so it needs no else branch. The full localized
    // name is kept for the accessibility description, while the visible label is cut to three
    // characters further down.
    val weekDayString = stringResource(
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
    val monthString = stringResource(month.monthNameResId())
    // The semantics on the Box give screen readers the full weekday name, the day number and the
    // month name in one description. For day 3 this reads as the weekday string, then 3, then the
    // month string.
    Box(
        modifier = modifier
            .semantics { contentDescription = "$weekDayString $dayInMonth $monthString" },
    ) {
        // Only the Column gets the 0.2 alpha for past days. The divider and today underline sit
        // outside it, so they stay fully opaque.
        Column(
            modifier = Modifier
                .alpha(if (isInThePast) 0.2f else 1f)
                .padding(
                    vertical = BDTheme.spacing.verticalPadding,
                )
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // take(3) truncates the localized name by characters. A name shorter than three
            // characters is shown whole.
            Text(
                text = weekDayString.take(3),
                textAlign = TextAlign.Center,
                color = BokaTheme.colors.content.secondary,
                maxLines = 1,
                style = BDTheme.typography.label,
            )
            Text(
                text = dayInMonth.toString(),
                textAlign = TextAlign.Center,
                color = BokaTheme.colors.content.primary,
                style = BDTheme.typography.title,
            )
        }

        // The divider and the today Spacer are both aligned to BottomCenter in the Box. The Spacer
        // is declared later, so its 2dp brand line draws on top of the divider.
        BDHorizontalDivider(
            modifier = Modifier
                .align(Alignment.BottomCenter),
        )
        if (today) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(BokaTheme.colors.foreground.brand)
                    .align(Alignment.Companion.BottomCenter),
            )
        }
    }
}

@Composable
fun DateHeaderRow(
    days: List<CalendarDay>,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
    ) {
        // Each header gets weight(1f), so n days split the row width into n equal parts. An empty
        // list yields an empty Row. Each child gets a fresh Modifier, so the row's own modifier is
        // not passed down.
        days.forEach { day ->
            DateHeader(
                weekDay = day.weekDay,
                dayInMonth = day.dayInMonth,
                month = day.month,
                isInThePast = day.isInThePast,
                today = day.today,
                modifier = Modifier
                    .weight(1f),
            )
        }
    }


}
