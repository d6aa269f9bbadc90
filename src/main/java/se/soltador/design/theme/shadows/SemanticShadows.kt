package se.soltador.design.theme.shadows

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Shadow elevations, small to large.
 */
@Immutable
data class SemanticShadows(
    val small: Dp,
    val medium: Dp,
    val large: Dp,
) {
    /** Elevation of cards. */
    val card: Dp get() = small

    /** Height of the shadow band drawn under headers and above footers. */
    val height: Dp get() = small
}
