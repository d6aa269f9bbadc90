/*
 * Holds four rounded corner shapes and exposes named aliases that return them; card and medium
 * both read the m shape, so changing m changes both.
 */
package se.soltador.design.theme.shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable

@Immutable
data class SemanticShapes(
    val xs: RoundedCornerShape,
    val s: RoundedCornerShape,
    val m: RoundedCornerShape,
    val l: RoundedCornerShape,
) {
    // Named shapes read by components.
    val small: RoundedCornerShape get() = s
    val medium: RoundedCornerShape get() = m
    val large: RoundedCornerShape get() = l
    val card: RoundedCornerShape get() = m
}
