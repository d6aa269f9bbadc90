/*
 * Builds the title block above a calendar range. HeaderFrame shows a date-range line and a
 * localized week caption beneath it. toPresentableDateInterval reduces two OffsetDateTime values
 * to the day-of-month and month pairs that HeaderFrame reads from PresentableDateInterval.
 */
package se.soltador.design.mp.components.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import java.time.OffsetDateTime

import se.soltador.app.prod.R
import se.soltador.design.components.calendar.monthNameResId
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun HeaderFrame(
    interval: PresentableDateInterval,
    weekNumber: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing),
        horizontalAlignment = Alignment.Companion.CenterHorizontally,
    ) {
        val startDay = interval.startDay
        val endDay = interval.endDay
        val startMonth = interval.startMonth
        val endMonth = interval.endMonth
        // Only the months are compared, not years. For the same month the title is "3-9" followed
        // by the full month name. Otherwise both month names are cut to three characters, giving
        // "28 ___ - 3 ___" with the abbreviations in place of the blanks.
        Text(
            text = if (startMonth == endMonth) {
                "$startDay-$endDay ${stringResource(endMonth.monthNameResId())}"
            } else {
                "$startDay ${
                    stringResource(startMonth.monthNameResId()).take(3)
                } - $endDay ${
                    stringResource(endMonth.monthNameResId()).take(3)
                }"
            },
            style = BDTheme.typography.title,
            textAlign = TextAlign.Center,
        )
        // weekNumber is passed as the format argument of the generic_week string resource.
        Text(
            text = stringResource(
                id = R.string.generic_week,
                weekNumber,
            ),
            color = BDTheme.colors.textSecondary,
            style = BDTheme.typography.caption,
            textAlign = TextAlign.Center,
        )
    }

}

/**
 * Only dayOfMonth and month are taken from each value, each read in that value's own offset. Year,
 * time and offset are dropped, and the two ends are not checked for order.
 */
fun OffsetDateTime.toPresentableDateInterval(
    end: OffsetDateTime,
): PresentableDateInterval {
    return PresentableDateInterval(
        startDay = dayOfMonth,
        startMonth = month,
        endDay = end.dayOfMonth,
        endMonth = end.month,
    )
}
