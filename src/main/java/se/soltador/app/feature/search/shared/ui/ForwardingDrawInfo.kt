/*
 * Carries a painter along with the alpha and color filter to draw it with.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

data class ForwardingDrawInfo(
    val painter: Painter,
    val alpha: Float,
    val colorFilter: ColorFilter?,
)
