/*
 * Draws one tappable link row: a tinted leading icon, a single-line underlined link text and a
 * trailing icon button. Tapping the row outside the trailing button calls linkClick, while the
 * trailing button has its own trailingIconClick handler. The leading description is used both as
 * the row's click label and as the leading icon's content description.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.annotation.DrawableRes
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

@Composable
internal fun PropertyLinkItem(
    text: String,
    @DrawableRes icon: Int,
    leadingIconDescription: String,
    trailingIconDescription: String,
    linkClick: () -> Unit,
    trailingIconClick: () -> Unit,
) {
    // The clickable modifier covers the whole row, so taps on the leading icon or on the text both
    // call linkClick. The IconButton handles its own taps, so those call trailingIconClick
    // instead.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = linkClick,
                onClickLabel = leadingIconDescription,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemGap),
    ) {
        Icon(
            modifier = Modifier.padding(start = BokaTheme.spacing.inset),
            painter = painterResource(icon),
            contentDescription = leadingIconDescription,
            tint = BokaTheme.colors.content.secondary,
        )
        // weight(1f) together with one line and an ellipsis lets long link text shrink, so the
        // trailing button stays on screen.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = BokaTheme.colors.content.link,
            textDecoration = TextDecoration.Underline,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = BokaTheme.typography.body.link,
        )
        // The end padding keeps the trailing button off the row's right edge, matching the inset
        // before the leading icon.
        IconButton(
            onClick = trailingIconClick,
            modifier = Modifier.padding(end = BokaTheme.spacing.horizontal),
        ) {
            // Trailing icon drawable
            Icon(
                painter = painterResource(2131231040),
                contentDescription = trailingIconDescription,
            )
        }
    }
}
