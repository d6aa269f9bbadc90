/*
 * Draws vertical divider lines across a seven-column area with two instances that share one
 * Ref.ObjectRef. The kind 0 instance receives LayoutCoordinates and stores the line endpoints in
 * the ref. The other kind receives a ContentDrawScope and draws whatever the ref holds. Until the
 * layout instance has run, drawing uses the ref's initial value.
 */
package se.soltador.app.screen.booking.timepicker

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import se.soltador.design.mp.components.theme.DividerLineColor

// Inner lambdas for timePicker dividers: kind 0 records one vertical line per day column,
// any other kind draws the recorded lines before the content.
class TimePickerDividerLambda(
    private val dividerOffsets: Ref.ObjectRef<List<Pair<Offset, Offset>>>,
    private val kind: Int,
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val coordinates = p1 as LayoutCoordinates
                val totalWidth = coordinates.size.width.toFloat()
                val height = coordinates.size.height.toFloat()
                // Example: a width of 700 px gives a dayWidth of 100, so lines sit at x = 0, 100 …
                // 600. Index 0 is the left edge, and no line is placed at the right edge.
                val dayWidth = totalWidth / 7

                dividerOffsets.element = List(7) { index ->
                    val x = index * dayWidth
                    Offset(x, 0f) to Offset(x, height)
                }
            }
            else -> {
                val scope = p1 as ContentDrawScope
                // Each line is drawn full height with a stroke of 1 dp, converted to pixels using
                // the scope's density.
                dividerOffsets.element.forEach { (start, end) ->
                    scope.drawLine(
                        color = DividerLineColor,
                        start = start,
                        end = end,
                        strokeWidth = with(scope) { 1.dp.toPx() },
                    )
                }
                // This runs after the lines are drawn, so the content is painted over them.
                // Leaving it out would leave the content undrawn.
                scope.drawContent()
            }
        }
    }
}
