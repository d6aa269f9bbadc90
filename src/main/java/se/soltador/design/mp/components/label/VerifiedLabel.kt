/*
 * Draws a small status label that shows whether a booking is verified by the user. A single
 * boolean picks the background color, the label text and whether a verified icon is shown, so all
 * three always agree. The label has a fixed height, is clipped to the theme's xs shape and centers
 * its content.
 */
package se.soltador.design.mp.components.label

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * These public top-level sizes are visible outside this file. IconSize sets the icon's width and
 * height, and LabelHeight sets the label's fixed height.
 */
val IconSize = 16.dp
val LabelHeight = 28.dp

@Composable
fun VerifiedLabel(
    isVerifiedBookedByUser: Boolean,
) {
    val color = if (isVerifiedBookedByUser) BokaTheme.colors.background.positive else BokaTheme.colors.background.secondary
    val modifier = Modifier.height(LabelHeight)
    // The order matters. Clip comes before background, so the fill follows the clipped shape.
    // Padding comes last, so it insets the content inside the colored area rather than outside it.
    val modifierFinal = modifier
        .clip(BokaTheme.shapes.xs)
        .background(color)
        .padding(horizontal = BokaTheme.spacing.s)

    Box(
        modifier = modifierFinal,
        contentAlignment = Alignment.Center
    ) {
        val text = if (isVerifiedBookedByUser) {
            stringResource(id = R.string.generic_verified)
        } else {
            stringResource(id = R.string.generic_not_verified)
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xs),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the verified state shows an icon. The unverified label is text alone, so the
            // two states differ in width.
            if (isVerifiedBookedByUser) {
                Icon(
                    painter = painterResource(id = Icons.Notification.verified),
                    contentDescription = stringResource(id = R.string.generic_verified),
                    modifier = Modifier.size(IconSize),
                    tint = BokaTheme.colors.foreground.positive
                )
            }

            // The text color stays content.primary in both states. Only the background, the
            // wording and the icon change.
            Text(
                text = text,
                color = BokaTheme.colors.content.primary,
                style = BokaTheme.typography.label.small
            )
        }
    }
}
