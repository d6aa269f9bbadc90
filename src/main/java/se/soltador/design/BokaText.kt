/*
 * Draws a caption row: an icon and a text side by side, both in one colour, with the text cut
 * short with an ellipsis once it passes maxLines lines.
 */
package se.soltador.design

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.design.theme.BokaTheme

/**
 * Icon followed by its text in one colour; the text takes at most maxLines lines, ellipsized.
 */
@Composable
fun BokaText(@DrawableRes iconId: Int, maxLines: Int, color: Color, text: String) {
    // The icon and text sit an xs gap apart and are centred on the row's vertical axis, so a
    // one-line text lines up with the middle of the icon.
    Row(
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription makes accessibility services skip the icon and read only the
        // text.
        Icon(painter = painterResource(iconId), contentDescription = null, tint = color)
        Text(
            text = text,
            color = color,
            style = BokaTheme.typography.body.caption,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
