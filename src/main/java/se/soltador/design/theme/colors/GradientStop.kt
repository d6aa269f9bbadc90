package se.soltador.design.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Represents the CSS gradient definition with three stops.
 */
@Immutable
data class GradientStop(
    val start: Color,
    val intermediate: Color,
    val end: Color,
)
