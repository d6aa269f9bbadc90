/*
 * Draws a single-line label in the given colour, optionally followed by a trailing arrow icon in
 * the same colour.
 */
package pill

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.withoutScaling

@Composable
internal fun PillLabel(label: String, color: Color, showIcon: Boolean) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The caption style goes through withoutScaling. Text longer than the available space is
        // cut to one line ending in an ellipsis.
        Text(
            text = label,
            color = color,
            style = BokaTheme.typography.body.caption.withoutScaling(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The arrow is tinted with the label colour, and its null description keeps it out of
        // accessibility output.
        if (showIcon) {
            Icon(
                painter = painterResource(Icons.Arrows.trailing),
                contentDescription = null,
                tint = color
            )
        }
    }
}
