/*
 * Draws a fixed-size circular badge in theme colors, with optional centered label text.
 */
package se.soltador.design.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import se.soltador.design.theme.BDTheme

@Composable
fun Badge(
    modifier: Modifier = Modifier,
    text: String?
) {

    // The clip comes before the size and background in the chain, so the rectangular background is
    // cut to the circle.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(BDTheme.size.badge)
            .background(
                color = BDTheme.colors.badgeBackground,
                shape = RectangleShape,
            ),
        contentAlignment = Alignment.Center
    ) {

        // A null text leaves an empty colored circle.
        text?.let {

            Text(
                text = it,
                color = BDTheme.colors.badgeText,
                style = BDTheme.typography.label,
            )
        }

    }
}
