/*
 * Holds the three fading gradients that SemanticColors derives from its own colors.
 */
package se.soltador.design.theme.colors

import androidx.compose.runtime.Immutable

@Immutable
data class GradientColors(
    val neutral: GradientStop,
    val surfaceL3: GradientStop,
    val surfaceL4: GradientStop
)
