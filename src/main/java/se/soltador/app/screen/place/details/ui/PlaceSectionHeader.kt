/*
 * Draws a full-width section header with a fixed-size icon, a title with an optional subtitle, and
 * optional trailing content at the end of the row. Its padding and vertical alignment change with
 * whether a subtitle is given and with isClickable.
 */
package se.soltador.app.screen.place.details.ui

import androidx.annotation.DrawableRes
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

internal val IconSize = 32.dp

/**
 * This is only a minimum height. It is applied between the two padding calls, so the outer padding
 * adds to it and the inner top padding falls inside it.
 */
internal val HeaderMinHeight = 48.dp

@Composable
internal fun SectionHeader(
    title: String,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    content: @Composable (() -> Unit)? = null,
    isClickable: Boolean = false
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = BokaTheme.spacing.large,
                top = if (subtitle == null || isClickable) {
                    BokaTheme.spacing.xSmall
                } else {
                    0.dp
                },
                end = BokaTheme.spacing.large,
                bottom = if (subtitle == null) {
                    BokaTheme.spacing.xSmall
                } else {
                    0.dp
                }
            )
            .heightIn(HeaderMinHeight)
            .padding(
                top = BokaTheme.spacing.xxSmall
            ),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
        verticalAlignment = if (subtitle == null) {
            Alignment.CenterVertically
        } else {
            Alignment.Top
        }
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(IconSize)
        )
        // weight(1f) lets the text take the width left after the icon and content, so the content
        // stays at the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = BokaTheme.typography.title.medium,
                color = BokaTheme.colors.text.primary
            )
            subtitle?.let {
                Text(
                    text = it,
                    style = BokaTheme.typography.label.small,
                    color = BokaTheme.colors.text.secondary
                )
            }
        }
        // Any content is placed after the text column at the end of the row. When it is null,
        // nothing is added.
        content?.invoke()
    }
}
