/*
 * Renders a small rounded tag that shows the next available time inside a localized label.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.theme.BokaTheme

@Composable
fun NextAvailableTimeTag(firstAvailableTime: String, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // firstAvailableTime is put into the string resource as a format argument, as given,
        // without any parsing. Clip comes before background so that the fill takes the small
        // rounded shape, and padding after the background keeps the text inside the filled area.
        Text(
            text = stringResource(
                id = R.string.smt_search_service_next_time_label,
                firstAvailableTime,
            ),
            modifier = Modifier
                .clip(shape = BokaTheme.shapes.small)
                .background(
                    color = BokaTheme.colors.background.secondary,
                )
                .padding(
                    horizontal = BokaTheme.spacing.small,
                    vertical = BokaTheme.spacing.extraSmall,
                ),
            color = BokaTheme.colors.content.primary,
            style = BokaTheme.typography.label.small,
        )
    }
}
