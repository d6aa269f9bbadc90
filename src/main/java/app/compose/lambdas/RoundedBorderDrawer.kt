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
    private val isFirstColumn: Boolean,
    private val isRangeStart: Boolean,
    private val isFirstDayOfMonth: Boolean,
    private val isLastColumn: Boolean,
    private val isRangeEnd: Boolean,
    private val isLastDayOfMonth: Boolean,
    private val verticalInset: Float
) : (DrawScope) -> Unit {

    override fun invoke(canvas: DrawScope) {
        if (drawRoundedFill) {
            val path = Path()
            val w = canvas.size.width
            val h = canvas.size.height
            // The corner radius is half the width. For example, a width of 40 gives a radius of 20.
            val cornerRadius = CornerRadius(w / 2.toFloat())

            // The first group rounds the left corners, the second group the right corners
            val roundLeftCorners = isFirstColumn || isRangeStart || isFirstDayOfMonth
            val roundRightCorners = isLastColumn || isRangeEnd || isLastDayOfMonth
            // The property is used only as a vertical inset. With a height of 100 and an inset of
            // 8, the shape spans 8 to 92.
            path.addRoundRect(
                RoundRect(
                    left = 0f, top = this.verticalInset, right = w, bottom = h - this.verticalInset,
                    topLeftCornerRadius = if (roundLeftCorners) cornerRadius else CornerRadius.Zero,
                    topRightCornerRadius = if (roundRightCorners) cornerRadius else CornerRadius.Zero,
                    bottomRightCornerRadius = if (roundRightCorners) cornerRadius else CornerRadius.Zero,
                    bottomLeftCornerRadius = if (roundLeftCorners) cornerRadius else CornerRadius.Zero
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
