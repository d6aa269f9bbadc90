/*
 * Wraps another painter so that its drawing goes through a supplied drawContent lambda. The lambda
 * gets a ForwardingDrawInfo holding the wrapped painter and the current alpha and color filter.
 * Compose calls applyAlpha and applyColorFilter before onDraw. Each of them rebuilds the stored
 * info, and onDraw passes it to drawContent. The size comes from the wrapped painter.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

private class ForwardingPainter(
    private val painter: Painter,
    colorFilter: BlendModeColorFilter?,
    private val drawContent: DrawScope.(drawInfo: ForwardingDrawInfo) -> Unit,
) : Painter() {
    private var alpha = 1f

    private var colorFilter: ColorFilter? = colorFilter

    private var drawInfo = ForwardingDrawInfo(
        painter = painter,
        alpha = alpha,
        colorFilter = colorFilter,
    )

    override fun applyAlpha(alpha: Float): Boolean {
        if (alpha != 1f) {
            this.alpha = alpha
            drawInfo = ForwardingDrawInfo(
                painter = painter,
                alpha = alpha,
                colorFilter = colorFilter,
            )
        }

        // Returning true tells Painter that this class applies the alpha itself, so Painter adds
        // no alpha of its own on top.
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        if (colorFilter != null) {
            this.colorFilter = colorFilter
            drawInfo = ForwardingDrawInfo(
                painter = painter,
                alpha = alpha,
                colorFilter = colorFilter,
            )
        }

        // Returning true means the filter is applied through drawInfo rather than by Painter.
        return true
    }

    override val intrinsicSize: Size
        get() = painter.intrinsicSize

    override fun DrawScope.onDraw() {
        drawContent(drawInfo)
    }
}
