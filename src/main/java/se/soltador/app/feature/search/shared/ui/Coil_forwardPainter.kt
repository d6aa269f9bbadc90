package se.soltador.app.feature.search.shared.ui

import androidx.compose.ui.graphics.drawscope.DrawScope

// Draws the forwarded painter with the alpha and color filter it was given.
val defaultDrawContent: DrawScope.(ForwardingDrawInfo) -> Unit = { info ->
    with(info.painter) {
        // Fills the whole draw scope, ignoring the wrapped painter's intrinsic size.
        draw(size, info.alpha, info.colorFilter)
    }
}
