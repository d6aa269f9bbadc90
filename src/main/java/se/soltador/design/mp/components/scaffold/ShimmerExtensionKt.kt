/*
 * Paints a moving horizontal gradient over an element as a loading effect. shimmerModifier sweeps
 * a fixed-width band measured in pixels, while shimmer scales its sweep to the element's measured
 * size; shimmerBackground lays shimmer over the skeleton color.
 */
package se.soltador.design.mp.components.scaffold

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.theme.ShimmerHighlight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

/**
 * The band is 500 px wide and its end moves from 0 to 1000 px each second, so at offset 200 it
 * spans -300 to 200 px; the default colors darken only the band's middle.
 */
fun Modifier.shimmerModifier(
    colorShimmer: List<Color> =
        listOf(
            Color.Transparent,
            Color.Black.copy(alpha = 0.2f),
            Color.Transparent
        ),
): Modifier =
    composed {
        val transition = rememberInfiniteTransition()
        val offset by
            transition.animateFloat(
                initialValue = 0f,
                targetValue = 1000f,
                animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1000)),
            )
        background(
            Brush.linearGradient(
                colors = colorShimmer,
                start = Offset(offset - 500f, 0f),
                end = Offset(offset, 0f),
            )
        )
    }

// Moving gradient across the element, sized from its last measured bounds.
fun Modifier.shimmer(): Modifier = composed {
  // This is zero until the first layout, so the first gradient has no length; onGloballyPositioned
  // below then stores the real size.
  var size by remember { mutableStateOf(IntSize.Zero) }
  val transition = rememberInfiniteTransition()
  // Sweeps from two widths left to two widths right in 1.5 s. For a 100 px element that is -200 to
  // 200 px, so part of the time the one-width band lies outside the element.
  val startOffsetX by transition.animateFloat(
    initialValue = (-2 * size.width).toFloat(),
    targetValue = size.width * 2f,
    animationSpec = infiniteRepeatable(tween(durationMillis = 1500)),
    label = "Shimmer",
  )
  background(
    Brush.linearGradient(
      0.3f to Color.Transparent,
      0.5f to ShimmerHighlight.copy(alpha = 0.6f),
      0.7f to Color.Transparent,
      start = Offset(startOffsetX, 0f),
      end = Offset(startOffsetX + size.width, size.height / 2f),
    ),
  ).onGloballyPositioned { size = it.size }
}

// Skeleton background with the moving shimmer over it.
fun Modifier.shimmerBackground(): Modifier = composed { background(BDTheme.colors.skeleton).shimmer() }
