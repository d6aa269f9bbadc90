/*
 * Packs several drawing lambdas into one Function1 chosen by mode, each painting in a Color
 * rebuilt from the raw bits of colorValue via toULong. Modes 0, 2 and 3 cast the argument to
 * DrawScope, and any mode other than 0 to 3 casts it to ContentDrawScope, so the caller must pass
 * the matching scope type or the cast throws.
 */
package app.review.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// Several draw blocks sharing one class, picked by mode; mode 1 only returns the captured value
class DrawBlock(
    val mode: Int,
    val colorValue: Long,
) : Function1<Any?, Any?> {

    override fun invoke(drawScope: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = drawScope as DrawScope
                // The 1.5 dp radius is converted with the scope's density, and drawCircle with no
                // centre given uses the centre of the drawing area.
                val radius = with(scope) { 1.5.dp.toPx() }
                scope.drawCircle(Color(colorValue.toULong()), radius)
                return Unit
            }
            1 -> {
                return colorValue
            }
            2 -> {
                val scope = drawScope as DrawScope
                scope.drawRect(Color(colorValue.toULong()))
                return Unit
            }
            3 -> {
                val scope = drawScope as DrawScope
                val path = Path().apply {
                    // The stroke starts on the left edge at 60% of the height and curves, pulled
                    // toward the bottom-left corner, to the bottom-right; in a 100 px tall area it
                    // starts at y = 60.
                    moveTo(0f, scope.size.height * 0.6f)
                    quadraticTo(
                        0f, scope.size.height,
                        scope.size.width, scope.size.height
                    )
                }
                val width = with(scope) { 3.dp.toPx() }
                scope.drawPath(path, Color(colorValue.toULong()), style = Stroke(width = width, cap = StrokeCap.Round))
                return Unit
            }
            else -> {
                val scope = drawScope as ContentDrawScope
                // Content is drawn first so the line paints over it; the line lies on the bottom
                // edge, so half of its 4 dp stroke falls below the bounds.
                scope.drawContent()
                val start = Offset(0f, scope.size.height)
                val end = Offset(scope.size.width, scope.size.height)
                val width = with(scope) { 4.dp.toPx() }
                scope.drawLine(Color(colorValue.toULong()), start, end, width)
                return Unit
            }
        }
    }
}
