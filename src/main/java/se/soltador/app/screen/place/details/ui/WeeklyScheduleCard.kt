package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import se.soltador.app.common.model.WeeklySchedule
import se.soltador.design.components.Card
import se.soltador.design.theme.BokaTheme

@Composable
fun SectionCard(
    title: String,
    modifier: Modifier,
) {
    // Flat section card: hairline elevation on the section background, unlike the shadowed
    // schedule card.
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

        // A null policy is passed through unchanged; the divider above still renders.
        CancellationPolicy(cancelationPolicy)
    }
}
