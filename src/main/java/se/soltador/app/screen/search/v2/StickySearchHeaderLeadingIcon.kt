/*
 * Draws the location icon at the start of the search header, tinted with the active icon color
 * when highlighted and otherwise left in its own colors.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import se.soltador.app.prod.R
import se.soltador.design.theme.IconActive

@Composable
internal fun StickySearchHeaderLeadingIcon(isHighlighted: Boolean) {
    // A null description marks the icon as decorative for accessibility services.
    Icon(
        painter = painterResource(id = R.drawable.ic_location),
        contentDescription = null,
        tint = if (isHighlighted) IconActive else Color.Unspecified,
    )
}
