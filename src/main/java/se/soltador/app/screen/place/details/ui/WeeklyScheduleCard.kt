/*
 * Shows a place's weekly opening hours and a note in a shadowed card, plus a section card that
 * shows only a title. WeeklyScheduleCard stacks OpeningHours, a divider and CancellationPolicy
 * with medium spacing. OpeningHours walks the days from Monday to Sunday and picks each day's
 * ranges from the schedule. It formats them into remembered strings, then shows either those
 * strings or a closed label. The divider under the hours is drawn even when the note is null,
 * since CancellationPolicy then emits nothing.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import java.time.DayOfWeek
import java.time.LocalTime
import se.soltador.app.common.model.WeeklySchedule
import se.soltador.app.prod.R
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.Card
import se.soltador.design.theme.BokaTheme

@Composable
fun SectionCard(
    title: String,
    modifier: Modifier,
) {
    // Uses the section background and Dp.Hairline elevation, unlike the schedule card's card
    // shadow and large padding; its only content is the title.
    Card(
        modifier = modifier,
        containerColor = BokaTheme.colors.background.section,
        elevation = Dp.Hairline,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)
    ) {
        PlaceCardContent(title)
    }
}

@Composable
fun WeeklyScheduleCard(
    schedule: WeeklySchedule,
    cancelationPolicy: String?,
    modifier: Modifier?,
) {
    Card(
        modifier = modifier ?: Modifier,
        contentPadding = PaddingValues(BokaTheme.spacing.large),
        elevation = BokaTheme.shadows.card,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)
    ) {
        OpeningHours(schedule)
        HorizontalDivider()

        CancellationPolicy(cancelationPolicy)
    }
}

/** The section card's title. */
@Composable
fun PlaceCardContent(title: String) {
    Text(title, color = BokaTheme.colors.text.primary, style = BokaTheme.typography.title.small)
}

/** The regular opening hours: a title, then one row a day from Monday to Sunday. */
@Composable
fun OpeningHours(schedule: WeeklySchedule) {
    Text(
        stringResource(R.string.regular_opening_hours),
        color = BokaTheme.colors.text.primary,
        style = BokaTheme.typography.title.small,
    )
    Column {
        // DayOfWeek.entries runs from MONDAY to SUNDAY, which sets the row order and makes SUNDAY
        // the last row.
        for (day in DayOfWeek.entries) {
            // Each when covers all seven DayOfWeek values, so no else branch is needed; a null
            // list for a day is treated below as closed.
            val openingTimeRanges = when (day) {
                DayOfWeek.MONDAY -> schedule.mondayOpeningTimeRanges
                DayOfWeek.TUESDAY -> schedule.tuesdayOpeningTimeRanges
                DayOfWeek.WEDNESDAY -> schedule.wednesdayOpeningTimeRanges
                DayOfWeek.THURSDAY -> schedule.thursdayOpeningTimeRanges
                DayOfWeek.FRIDAY -> schedule.fridayOpeningTimeRanges
                DayOfWeek.SATURDAY -> schedule.saturdayOpeningTimeRanges
                DayOfWeek.SUNDAY -> schedule.sundayOpeningTimeRanges
            }
            Row(
                Modifier.fillMaxWidth().padding(vertical = BokaTheme.spacing.l),
                horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.s),
                verticalAlignment = Alignment.Top,
            ) {
                val dayName = stringResource(
                    when (day) {
                        DayOfWeek.MONDAY -> R.string.monday
                        DayOfWeek.TUESDAY -> R.string.tuesday
                        DayOfWeek.WEDNESDAY -> R.string.wednesday
                        DayOfWeek.THURSDAY -> R.string.thursday
                        DayOfWeek.FRIDAY -> R.string.friday
                        DayOfWeek.SATURDAY -> R.string.saturday
                        DayOfWeek.SUNDAY -> R.string.sunday
                    },
                )
                Text(
                    dayName,
                    Modifier.weight(1f),
                    color = BokaTheme.colors.text.primary,
                    style = BokaTheme.typography.text.mBold,
                )
                // The formatted ranges are remembered keyed on the day's ranges, so they are
                // rebuilt when the schedule changes. A later change to the current date alone
                // does not rebuild them while the composable stays in place.
                val openingHours = remember(openingTimeRanges) {
                    // Each range end becomes today's midnight at the current offset plus its hour
                    // and minute; 09:30 to 17:00 gives midnight plus 9 h 30 min and plus 17 h,
                    // each formatted by FormatUtils.formatTime and joined with a spaced hyphen.
                    // Only hour and minute are read.
                    mutableStateOf(
                        (openingTimeRanges ?: emptyList()).map { range ->
                            val midnight = DateTimeUtils.nowOffsetDateTime().with(LocalTime.MIDNIGHT)
                            val from = midnight.plusHours(range.from.hour.toLong())
                                .plusMinutes(range.from.minute.toLong())
                            val to = midnight.plusHours(range.to.hour.toLong())
                                .plusMinutes(range.to.minute.toLong())
                            FormatUtils.formatTime(from.toLocalDateTime()) + " - " +
                                FormatUtils.formatTime(to.toLocalDateTime())
                        },
                    )
                }
                // An empty result, from a null or empty list, shows the closed label in the error
                // colour instead of any hours.
                if (openingHours.value.isEmpty()) {
                    Text(
                        stringResource(R.string.closed),
                        color = BokaTheme.colors.text.error,
                        style = BokaTheme.typography.body.medium,
                    )
                } else {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xs2),
                        horizontalAlignment = Alignment.End,
                    ) {
                        for (hours in openingHours.value) {
                            Text(
                                hours,
                                color = BokaTheme.colors.text.secondary,
                                style = BokaTheme.typography.body.medium,
                            )
                        }
                    }
                }
            }
            // Dividers separate days only, so none follows the Sunday row.
            if (day != DayOfWeek.SUNDAY) {
                HorizontalDivider(color = BokaTheme.colors.border.primary)
            }
        }
    }}

/** The schedule's note under the opening hours; a null note shows nothing. */
@Composable
fun CancellationPolicy(note: String?) {
    if (note != null) {
        OpeningHoursNote(note, Modifier.fillMaxWidth())
    }
}
