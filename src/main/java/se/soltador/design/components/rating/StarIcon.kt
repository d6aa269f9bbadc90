/*
 * Draws small rating stars, each an 18 dp filled-star icon centred in a padded 20 dp box.
 * PartialStarIcon paints the star in the base star color, then overlays an accent color across a
 * left-hand fraction of it. TintedStarIcon colors the whole star either the accent or the base
 * color.
 */
package se.soltador.design.components.rating

import androidx.annotation.FloatRange
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

private val starSize = 20.dp
internal val smallStarSize = 18.dp

@Composable
internal fun PartialStarIcon(
    @FloatRange(from = 0.0, to = 1.0) fraction: Float,
    modifier: Modifier = Modifier,
    color: Color = BDTheme.colors.highlight,
) {
    // Paints the given fraction of the star in the fill color
    val fill: ContentDrawScope.() -> Unit =
        remember(fraction, color) {
            {
                // The icon must be drawn first, because SrcAtop keeps the rectangle only where
                // star pixels already exist, so the accent follows the star outline. The width is
                // measured within the padded area: a fraction of 0.25 on a 12 px area colors the
                // leftmost 3 px.
                drawContent()
                drawRect(
                    color = color,
                    size = Size(size.width * fraction, size.height),
                    blendMode = BlendMode.SrcAtop,
                )
            }
        }

    // The offscreen layer makes SrcAtop blend against this star alone. Without it, the rectangle
    // would composite with whatever is drawn behind and paint outside the star. Padding comes
    // before drawWithContent, so the fill covers only the inner area.
    Box(
        modifier =
            modifier
                .size(starSize)
                .padding(
                    start = BDTheme.spacing.sm,
                    top = BDTheme.spacing.sm,
                    end = BDTheme.spacing.sm,
                    bottom = 4.dp,
                ).graphicsLayer(
                    compositingStrategy = CompositingStrategy.Offscreen,
                ).drawWithContent(fill),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            modifier = Modifier.size(smallStarSize),
            painter = painterResource(R.drawable.ic_rating_star_filled),
            contentDescription = null,
            tint = BDTheme.colors.star,
        )
    }
}

/**
 * The all-or-nothing counterpart of PartialStarIcon, with the same box and padding. It needs no
 * offscreen layer because it only switches the tint.
 */
@Composable
fun TintedStarIcon(
    tinted: Boolean,
    modifier: Modifier = Modifier,
    color: Color = BDTheme.colors.highlight,
) {
    Box(
        modifier =
            modifier
                .size(starSize)
                .padding(
                    start = BDTheme.spacing.sm,
                    top = BDTheme.spacing.sm,
                    end = BDTheme.spacing.sm,
                    bottom = 4.dp,
                ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            modifier = Modifier.size(smallStarSize),
            painter = painterResource(R.drawable.ic_rating_star_filled),
            contentDescription = null,
            tint = if (tinted) color else BDTheme.colors.star,
        )
    }
}
