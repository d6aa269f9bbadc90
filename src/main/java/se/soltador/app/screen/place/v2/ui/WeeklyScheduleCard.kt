/*
 * Shows opening hours as cards. weeklySchedule lists every weekday from Monday to Sunday with its
 * time intervals or a closed label, under an optional bold title. weeklyScheduleTitleCard draws a
 * title on its own on a subtle background. Both wrap the shared design card and differ only in
 * padding, background, shape and spacing.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter.ISO_LOCAL_TIME
import java.time.format.TextStyle
import java.util.Locale
import se.soltador.app.R
import se.soltador.app.common.model.WeeklySchedule
import se.soltador.design.components.card
import se.soltador.design.theme.BokaTheme

@Composable
fun weeklySchedule(
    schedule: WeeklySchedule,
    modifier: Modifier = Modifier,
    title: String? = null,
) {
    card(
        modifier = modifier,
        padding = PaddingValues(BokaTheme.spacing.large),
        shape = BokaTheme.shapes.medium,
        arrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
    ) {
        if (title != null) {
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
            )
        }
        // DayOfWeek.entries runs from Monday to Sunday, so the rows always come in that order
        // regardless of the locale's first day of the week.
        DayOfWeek.entries.forEach { dayOfWeek ->
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()).replaceFirstChar {
                        if (it.isLowerCase()) {
                            it.titlecase(Locale.getDefault())
                        } else {
                            it.toString()
                        }
                    },
                    modifier = Modifier.weight(1f),
                )
                Text(
                    text = if (dayOfWeek in schedule) {
                        schedule[dayOfWeek]
                            .joinToString(separator = "\n") {
                                "${ISO_LOCAL_TIME.format(it.startTime)} - ${ISO_LOCAL_TIME.format(it.endTime)}"
                            }
                    } else {
                        stringResource(id = R.string.place_opening_hours_closed)
                    },
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}

@Composable
fun weeklyScheduleTitleCard(
    modifier: Modifier,
    title: String,
) {
    card(
        modifier = modifier,
        background = BokaTheme.colors.background.subtle,
        shape = 0,
        arrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
    ) {
        Text(
            text = title,
            fontWeight = FontWeight.Bold,
        )
    }
}
