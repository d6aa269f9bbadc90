package se.soltador.design.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Surface levels; L3 and L4 also feed the fades in GradientColors and L4 is Material's surface.
 */
@Immutable
data class SurfaceColors(
    val surfaceInverse: Color,
    val surfaceInverseBold: Color,
    val surfaceL3: Color,
    val surfaceL4: Color,
    val surfaceSubtle: Color,
) {
    val primary: Color get() = surfaceL3
    val emptyState: Color get() = surfaceSubtle
}
