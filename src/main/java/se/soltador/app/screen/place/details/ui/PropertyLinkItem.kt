/*
 * Draws one full-width link row: a leading icon, the link text underlined in the link colour, and
 * a trailing icon button. Tapping anywhere on the row runs linkClick. The trailing button has its
 * own click target, so a tap on it runs trailingIconClick.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.design.theme.BokaTheme

/**
 * icon and trailingIcon are drawable resource ids read through painterResource.
 * leadingIconDescription is used twice: as the leading icon's content description and as the
 * onClickLabel that accessibility services announce for the row's click.
 */
@Composable
fun PropertyLinkItem(
    text: String,
    icon: Int,
    leadingIconDescription: String,
    trailingIcon: Int,
    trailingIconDescription: String,
    linkClick: () -> Unit,
    trailingIconClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = linkClick,
                onClickLabel = leadingIconDescription,
            ),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = icon),
            tint = BokaTheme.colors.palette.icon,
            contentDescription = leadingIconDescription,
            modifier = Modifier.padding(start = BokaTheme.spacing.iconStartPadding)
        )
        // weight(1f) gives the text the width left over after both icons. A long link is then cut
        // to one ellipsized line and does not push the trailing button out of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = BokaTheme.colors.palette.link,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            textDecoration = TextDecoration.Underline,
            style = BokaTheme.typography.text.link
        )

        // The end padding insets the button from the row's edge, mirroring the start padding on
        // the leading icon.
        IconButton(
            onClick = trailingIconClick,
            modifier = Modifier.padding(end = BokaTheme.spacing.iconEndPadding),
        ) {
            Icon(
                painter = painterResource(id = trailingIcon),
                tint = BokaTheme.colors.palette.icon,
                contentDescription = trailingIconDescription,
            )
        }

    }
}
