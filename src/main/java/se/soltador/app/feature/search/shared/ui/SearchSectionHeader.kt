/*
 * Draws a section heading in a row, with an optional leading icon and the title stacked above an
 * optional subtitle. When the icon or subtitle is null it is left out entirely rather than leaving
 * an empty slot.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme

/**
 * The modifier has no default, so every caller must pass one; it applies only to the outer row,
 * not to the icon or texts.
 */
@Composable
fun SearchSectionHeader(
    title: String,
    modifier: Modifier,
    @DrawableRes iconResId: Int? = null,
    subtitle: String? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an icon the row has a single child, so the large spacing is not applied and the
        // text column starts at the leading edge.
        if (iconResId != null) {
            Icon(
                modifier = Modifier.size(40.dp),
                painter = painterResource(id = iconResId),
                tint = BokaTheme.colors.content.primary,
                contentDescription = null,
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xxSmall),
        ) {
            // A long title is cut to one line with an ellipsis; the subtitle has no line limit and
            // may wrap.
            Text(
                text = title,
                style = BokaTheme.typography.heading.small,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = BokaTheme.colors.content.secondary,
                    style = BokaTheme.typography.body.small,
                )
            }
        }
    }
}
