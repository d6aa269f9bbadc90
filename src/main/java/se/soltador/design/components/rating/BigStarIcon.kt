/*
 * Shows one large, decorative filled rating star in the theme highlight color, with no content
 * description for accessibility services.
 */
package se.soltador.design.components.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

private val iconSize = 72.dp

@Composable
fun BigStarIcon() {
    // The padding comes after size, so it shrinks the star inside the fixed 72 dp bounds. The
    // larger xl bottom inset moves the star toward the top.
    Image(
        painter = painterResource(R.drawable.ic_rating_star_filled),
        contentDescription = null,
        modifier =
            Modifier
                .size(iconSize)
                .padding(
                    start = BDTheme.spacing.xs,
                    top = BDTheme.spacing.xs,
                    end = BDTheme.spacing.xs,
                    bottom = BDTheme.spacing.xl,
                ),
        colorFilter = ColorFilter.tint(BDTheme.colors.highlight),
    )
}
