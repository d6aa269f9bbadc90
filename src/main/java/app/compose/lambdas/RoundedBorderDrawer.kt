package app.compose.lambdas

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

import se.soltador.design.theme.colors.SemanticColors

/**
 * Draw-behind callback that paints a rounded shape and, optionally, a full-size rectangle.
 */
class RoundedBorderDrawer(
    private val drawRoundedFill: Boolean,
    private val drawFrame: Boolean,
    private val colors: SemanticColors,
    private val topStartRounded: Boolean,
    private val topEndRounded: Boolean,
    private val bottomStartRounded: Boolean,
    private val bottomEndRounded: Boolean,
    private val topCornersRounded: Boolean,
    private val bottomCornersRounded: Boolean,
    private val cornerRadius: Float
) : (DrawScope) -> Unit {

    override fun invoke(canvas: DrawScope) {
        if (drawRoundedFill) {
            val path = Path()
            val w = canvas.size.width
            val h = canvas.size.height
            // The corner radius is half the width, not the cornerRadius property. For example, a
            // width of 40 gives a radius of 20.
            val cornerRadius = CornerRadius(w / 2.toFloat())

            // The first group rounds the left corners, the second group the right corners
            val hasTopCorners = topStartRounded || topEndRounded || bottomStartRounded
            val hasBottomCorners = bottomEndRounded || topCornersRounded || bottomCornersRounded
            // The property is used only as a vertical inset. With a height of 100 and an inset of
            // 8, the shape spans 8 to 92.
            path.addRoundRect(
                RoundRect(
                    left = 0f, top = this.cornerRadius, right = w, bottom = h - this.cornerRadius,
                    topLeftCornerRadius = if (hasTopCorners) cornerRadius else CornerRadius.Zero,
                    topRightCornerRadius = if (hasBottomCorners) cornerRadius else CornerRadius.Zero,
                    bottomRightCornerRadius = if (hasBottomCorners) cornerRadius else CornerRadius.Zero,
                    bottomLeftCornerRadius = if (hasTopCorners) cornerRadius else CornerRadius.Zero
                )
            )
            canvas.drawPath(path, colors.background.secondarySelected)
        }
        if (drawFrame) {
            // The frame covers the full canvas and is drawn after the fill, so an opaque frame
            // colour hides the rounded fill.
            canvas.drawRect(
                colors.background.secondary,
            )
        }
    }
}
