/*
 * Draws the floating search-area control of the map screen as one composable whose look is set by
 * SearchAreaEnum. Each call picks target corners, size, elevation, vertical offset and opacity for
 * the given state. Each target then drives its own 300 ms tween, so a state change morphs the
 * control instead of jumping. The animated values shape a surface-colored rounded row inside a box
 * pushed down by the animated offset. The same state picks the row's content: a refresh icon with
 * a label, a progress indicator, or nothing.
 */
package se.soltador.app.screen.search.map

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.components.BDProgress
import se.soltador.design.theme.BDTheme
import se.soltador.design.theme.SurfaceColor
import se.soltador.design.util.debouncedClickable

/**
 * The caller owns the state and the click handler; onSearchClick can fire only in SEARCH_AREA,
 * because clickable stays false in the other two states.
 */
@Composable
fun SearchAreaContent(state: SearchAreaEnum, onSearchClick: () -> Unit) {

    // Set default states, then change according to SearchAreaEnum.
    var clickable = false
    var corners: Dp = 0.dp
    var width: Dp = 0.dp
    var height: Dp = 0.dp
    // The 24dp default offset means the control slides up into place as it appears and down as it
    // hides.
    var offsetY: Dp = 24.dp
    var elevation: Dp = 0.dp
    var alpha: Float = 0.0f
    when (state) {
        SearchAreaEnum.SEARCH_AREA -> {
            clickable = true
            // Default rounded corner
            corners = BDTheme.cornerRadius.button
            width = 200.dp
            height = 42.dp
            elevation = 3.dp
            offsetY = 0.dp
            alpha = 1f
        }
        SearchAreaEnum.LOADING -> {
            // The 200x42dp button shrinks to a 50dp square with 50dp corners, so going from
            // SEARCH_AREA to LOADING turns the bar into a rounded spinner holder.
            corners = 50.dp
            width = 50.dp
            height = 50.dp
            elevation = 3.dp
            offsetY = 0.dp
            alpha = 1f
        }
        SearchAreaEnum.NONE -> {
            // Keeps the defaults: hidden and moved down.
        }
    }

    // Each property animates on its own toward its target. A new state set mid-animation continues
    // from the current value, so quick toggles stay smooth.
    val cornersDp by animateDpAsState(
        targetValue = corners,
        animationSpec = tween(
            durationMillis = 300
        )
    )
    val widthDp by animateDpAsState(
        targetValue = width,
        animationSpec = tween(
            durationMillis = 300
        )
    )
    val heightDp by animateDpAsState(
        targetValue = height,
        animationSpec = tween(
            durationMillis = 300
        )
    )
    val elevationDp by animateDpAsState(
        targetValue = elevation,
        animationSpec = tween(
            durationMillis = 300
        )
    )
    val offsetYDp by animateDpAsState(
        targetValue = offsetY,
        animationSpec = tween(
            durationMillis = 300
        )
    )
    // Opacity fades between 0 and 1 together with the size change, so going to NONE fades the
    // control out while it shrinks.
    val alphaValue by animateFloatAsState(
        targetValue = alpha,
        animationSpec = tween(
            durationMillis = 300
        )
    )

    // The offset is applied as top padding, so even when hidden the box takes 24dp of height.
    // Alpha comes before shadow and background in the row, so the shadow fades with the body. The
    // click area follows the animated size.
    Box(
        modifier = Modifier.padding(
            top = offsetYDp
        ),
        contentAlignment = Alignment.c,
        content = {
            Row(
                modifier = Modifier
                    .width(widthDp)
                    .height(heightDp)
                    .alpha(alphaValue)
                    .shadow(
                        elevation = elevationDp,
                        shape = RoundedCornerShape(cornersDp)
                    )
                    .background(color = SurfaceColor, shape = RoundedCornerShape(cornersDp))
                    .debouncedClickable(
                        clickable = clickable,
                        onClick = onSearchClick
                    ),
                horizontalArrangement = Arrangement.f,
                verticalAlignment = Alignment.l,
                content = {
                    when (state) {
                        SearchAreaEnum.SEARCH_AREA -> {
                            // The icon is decorative, so it has no content description and the
                            // label carries the meaning.
                            Icon(
                                modifier = Modifier.padding(
                                    horizontal = BDTheme.spacing.iconGap
                                ),
                                painter = painterResource(R.drawable.ic_refresh),
                                contentDescription = null
                            )
                            // Weight 1 gives the label the width left after the padded icon, and
                            // one line keeps it inside the fixed 200dp width.
                            Text(
                                modifier = Modifier.weight(1F),
                                text = stringResource(R.string.search_in_this_area),
                                maxLines = 1,
                                style = BDTheme.typography.button
                            )
                        }

                        SearchAreaEnum.LOADING -> {
                            // Shifts the spinner 2dp left of its centered spot inside the 50dp
                            // holder.
                            BDProgress(
                                modifier = Modifier
                                    .padding(BDTheme.spacing.progressPadding)
                                    .offset(x = (-2).dp)
                            )
                        }

                        // The content vanishes at once, while the empty shell keeps shrinking and
                        // fading over the 300 ms.
                        SearchAreaEnum.NONE -> {
                            // nothing to show
                        }
                    }
                }
            )
        }
    )
}
