/*
 * Draws a promo card that points down. The card is a rounded box with a gradient background and a
 * shadow. A faint, shifted and rotated icon sits in its top-end corner, with the title,
 * description and a full-width button above it, and the button calls onCtaClick. Below the card, a
 * small half-ellipse spike is filled with the gradient's end colour, so it looks like a
 * continuation of the card's bottom edge. The outer Column stacks the card and the spike and
 * centres them horizontally.
 */
package se.soltador.app.screen.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.blockClickThrough

/**
 * Angles run clockwise from the positive x axis, so sweeping 0 to 180 degrees traces the lower
 * half of an oval centred on the top edge. The result is a half-ellipse as wide as the shape and
 * reaching down to y = 16.
 */
private val tooltipShape = GenericShape { size, _ ->
        val spikeWidth = size.width
        // This value is in pixels, not dp, so the spike's visible depth changes with screen
        // density.
        val spikeHeight = 16f

    addArc(
            oval = Rect(0f, -spikeHeight, spikeWidth, spikeHeight),
        startAngleDegrees = 0f,
        sweepAngleDegrees = 180f,
    )
}

/**
 * The same size is used for the icon's bounds and for its horizontal shift in graphicsLayer.
 */
private val iconSize = 104.dp

/**
 * Tooltip pointing down to the Deals tab, promoting Sista Minuten
 */
@Composable
fun sistaMinutenPromoTooltip(
    onCtaClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The shadow comes before the clip so it is not clipped away, and the clip comes before
        // the background so the gradient follows the rounded shape.
        Box(
            modifier = Modifier
                .shadow(
                    elevation = BokaTheme.shadows.card,
                    shape = BokaTheme.shapes.medium,
                )
                .clip(BokaTheme.shapes.medium)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            BokaTheme.colors.promoGradient.start,
                            BokaTheme.colors.promoGradient.end,
                        ),
                    ),
                )
                .blockClickThrough(),
            contentAlignment = Alignment.TopStart,
        ) {
            // alpha comes first, so the 10% opacity also applies to the circle and overlay colour
            // added later in the chain. Because they follow graphicsLayer, the circle moves and
            // rotates together with the icon.
            Icon(
                painter = painterResource(id = Icons.Ui.SistaMinuten),
                contentDescription = null,
                modifier = Modifier
                    .alpha(0.1f)
                    .align(Alignment.TopEnd)
                    .size(iconSize)
                    .graphicsLayer({
                        // 2 × 104 / 5 = 41.6 dp, converted to pixels inside the layer; for
                        // example, at density 2 this is 83.2 px. The part pushed past the edge is
                        // hidden by the card's clip.
                        translationX = 2 * iconSize.toPx() / 5   // Shift 2/5, i.e. partially off the tooltip
                        rotationZ = 30f          // Rotate 30 degrees clockwise
                    })
                    .clip(CircleShape)
                    .background(BokaTheme.colors.promoGradient.overlay)
                    .padding(BokaTheme.spacing.medium),
            )
            // The text column is declared after the icon, so it draws over the faded icon.
            Column(
                modifier = Modifier
                    .padding(BokaTheme.spacing.medium),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.smt_promo_title),
                    modifier = Modifier.fillMaxWidth(fraction = 1f),
                    color = BokaTheme.colors.text.primary,
                    style = BokaTheme.typography.title,
                )
                // The description has an xsmall gap below the title and uses the same text colour.
                Text(
                    text = stringResource(id = R.string.smt_promo_description),
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .padding(top = BokaTheme.spacing.xsmall),
                    color = BokaTheme.colors.text.primary,
                    style = BokaTheme.typography.description,
                )
                // The button does nothing itself and only forwards taps to onCtaClick, so the
                // caller decides the action.
                SecondaryButton(
                    title = stringResource(id = R.string.smt_promo_cta),
                    size = ButtonSize.LARGE,
                    onClick = onCtaClick,
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .padding(
                            top = BokaTheme.spacing.large,
                            bottom = BokaTheme.spacing.small,
                        ),
                )
            }
        }

        // The spike is a square of xlarge spacing clipped to tooltipShape, so only its lower
        // half-ellipse is painted. Its flat side meets the card's bottom, where the gradient ends
        // in the same colour.
        Spacer(
            Modifier
                .size(BokaTheme.spacing.xlarge)
                .clip(tooltipShape)
                .background(BokaTheme.colors.promoGradient.end)
                .align(Alignment.CenterHorizontally),
        )
    }
}
