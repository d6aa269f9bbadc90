/*
 * Supplies the plain scaffold's default background: a composable lambda that passes the alpha
 * straight to gradientBrush.
 */
package se.soltador.design.components.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import se.soltador.design.util.gradientBrush

internal val ScaffoldGradient: @Composable (Float) -> Brush
    get() = {
            alpha ->
        gradientBrush(alpha)
    }
