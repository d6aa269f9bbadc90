/*
 * Draws a full-width section heading: a decorative leading icon, a title with an optional subtitle
 * stacked in a weighted column, and an optional trailing action slot. Whether a subtitle is
 * present, together with the compact flag, decides the row's vertical alignment and its top and
 * bottom padding.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import se.soltador.design.theme.BokaTheme

@Composable
@Suppress("LongParameterList")
internal fun PlaceSectionHeader(
    title: String,
    icon: Int,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    action: (@Composable () -> Unit)? = null,
    compact: Boolean = false,
) {
    // With a subtitle the text column is two lines tall, so the row top-aligns and the icon sits
    // beside the title instead of being centred between title and subtitle.
    val alignment = if (subtitle != null) {
        Alignment.Top
    } else {
        Alignment.CenterVertically
    }
    // Top padding is zero only when a subtitle is present and compact is false, while bottom
    // padding is zero whenever a subtitle is present; for example subtitle "x" with compact true
    // gives top = spacing.vertical and bottom = 0. The inset padding comes after heightIn, so it
    // falls inside the 48dp minimum.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = BokaTheme.spacing.horizontal,
                top = if (subtitle != null && !compact) 0.dp else BokaTheme.spacing.vertical,
                end = BokaTheme.spacing.horizontal,
                bottom = if (subtitle != null) 0.dp else BokaTheme.spacing.vertical,
            )
            .heightIn(minHeight)
            .padding(top = BokaTheme.spacing.inset),
        verticalAlignment = alignment,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.horizontal),
    ) {
        // The icon has a null description because the title text next to it already carries the
        // meaning for accessibility.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
        )

        // weight(1f) gives the column all width left over after the icon and action, which pushes
        // any action to the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.textGap),
        ) {
            Text(
                text = title,
                color = BokaTheme.colors.content.primary,
                style = BokaTheme.typography.heading.title,
            )
            // The subtitle Text is created only for a non-null subtitle, so no empty gap is
            // reserved when it is null.
            subtitle?.let {
                Text(
                    text = subtitle,
                    color = BokaTheme.colors.content.secondary,
                    style = BokaTheme.typography.body.subtitle,
                )
            }
        }

        // Without an action nothing is emitted, and spacedBy then adds no trailing gap after the
        // column.
        if (action != null) {
            action()
        }
    }
}

private val iconSize = 32.dp

private val minHeight = 48.dp
