/*
 * Shows one piece of opening-hours text in heading style inside an elevated card with extra-large
 * padding on every side.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.Card
import se.soltador.design.theme.BokaTheme

/**
 * The modifier has no default, so every caller must pass one. The spacedBy gap only applies
 * between children, and the card holds a single Text.
 */
@Composable
fun OpeningHoursInfoCard(
    text: String,
    modifier: Modifier,
) {
    Card(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = BokaTheme.spacing.medium,
        ),
        elevation = BokaTheme.shadows.small,
        contentPadding = PaddingValues(
            all = BokaTheme.spacing.xLarge,
        ),
    ) {
        Text(
            text = text,
            style = BokaTheme.typography.heading.h3,
            color = BokaTheme.colors.text.primary,
        )
    }
}
