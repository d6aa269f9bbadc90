/*
 * Shows a heading for a date interval with a localized week-number line below it. The heading has
 * two formats, chosen by whether the start and end months are the same.
 */
package se.soltador.design.components.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

@Composable
fun CalendarHeaderFrame(
    interval: PresentableDateInterval,
    weekNumber: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When the months match, one full month name follows the day range, for example "3-9" plus
        // the month. When they differ, each day gets its own month name cut to three characters,
        // for example "28 Feb - 6 Mar". The check compares months only.
        Text(
            text = if (interval.startMonth == interval.endMonth) {
                "${interval.startDay}-${interval.endDay} ${stringResource(id = interval.endMonth.monthNameResId())}"
            } else {
                "${interval.startDay} ${stringResource(
                    interval.startMonth.monthNameResId()
                ).take(3)} - ${interval.endDay} ${stringResource(
                    id = interval.endMonth.monthNameResId()
                ).take(3)}"
            },
            style = BDTheme.typography.heading,
            textAlign = TextAlign.Center
        )
        // weekNumber is passed as the format argument of the generic_week string resource.
        Text(
            text = stringResource(id = R.string.generic_week, weekNumber),
            style = BDTheme.typography.body,
            textAlign = TextAlign.Center,
            color = BDTheme.colors.textSecondary
        )
    }
}
