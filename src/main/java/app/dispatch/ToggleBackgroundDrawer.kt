/*
 * Paints a toggle switch onto the DrawScope it is invoked with: a rounded track, an optional
 * outline, and a round thumb at the start or end depending on checked. A filled thumb gets a
 * gradient shadow under a solid fill; otherwise the thumb is drawn only as an outline. Sizes are
 * converted from dp to pixels on each call using the scope's density.
 */
package app.dispatch

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import se.soltador.design.components.ToggleThumbRadius
import se.soltador.design.theme.colors.SemanticColors
import se.soltador.design.theme.spacing.SemanticSpacing

class ToggleBackgroundDrawer(
    val spacing: SemanticSpacing,
    val checked: Boolean,
    val trackColor: Color,
    val borderColor: Color,
    val filledThumb: Boolean,
    val colors: SemanticColors,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            val strokeWidth = 1.dp.toPx()
            val thumbRadius = ToggleThumbRadius.toPx()
            // The thumb centre sits inset plus radius from the edge. For example, an inset of 4 px
            // and a radius of 10 px put it at 14 px, and on a 52 px wide track the end centre is
            // at 52 - 14 = 38 px.
            val startCenterX = spacing.toggleThumbInset.toPx() + thumbRadius
            val endCenterX = size.width - startCenterX
            val cornerRadius = CornerRadius(100f, 100f)
            val thumbCenter = Offset(if (checked) endCenterX else startCenterX, size.height / 2)
            val stroke = Stroke(width = strokeWidth)
            // The track fills the whole scope and is drawn first, so the outline and thumb paint
            // over it.
            drawRoundRect(color = trackColor, cornerRadius = cornerRadius)
            // Color.Unspecified means no outline, so the stroke is skipped.
            if (borderColor != Color.Unspecified) {
                drawRoundRect(color = borderColor, cornerRadius = cornerRadius, style = stroke)
            }
            if (filledThumb) {
                // soft shadow below the thumb, shifted by the stroke width
                val shadowCenter = Offset(thumbCenter.x + strokeWidth, thumbCenter.y + strokeWidth)
                // With no start given, the gradient starts at the scope origin and runs to two
                // radii below and right of the thumb centre, fading from the shadow colour to
                // transparent.
                val gradient = Brush.linearGradient(
                    listOf(colors.surface.thumbShadow, Color.Transparent),
                    end = Offset(thumbCenter.x + 2f * thumbRadius, thumbCenter.y + 2f * thumbRadius),
                )
                drawCircle(brush = gradient, radius = thumbRadius, center = shadowCenter, style = Fill)
            }
            // Drawn after the shadow, so the thumb covers it and the shadow shows only where it is
            // shifted out.
            if (filledThumb) {
                drawCircle(color = colors.surface.thumbFill, radius = thumbRadius, center = thumbCenter)
            } else {
                drawCircle(color = colors.border.thumbOutline, radius = thumbRadius, center = thumbCenter, style = stroke)
            }
        }
    }
}
