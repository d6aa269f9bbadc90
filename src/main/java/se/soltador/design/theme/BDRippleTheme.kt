/*
 * Holds two ripple alpha sets; the dimmed set halves each default value, so 0.32 becomes 0.16 and
 * 0.48 becomes 0.24.
 */
package se.soltador.design.theme

import androidx.compose.material.ripple.RippleAlpha

internal object BDRippleTheme {
    val defaultRippleAlpha = RippleAlpha(
        0.32f,
        0.48f,
        0.16f,
        0.48f
    )

    val dimmedRippleAlpha = RippleAlpha(
        0.32f / 2f,
        0.48f / 2f,
        0.16f / 2f,
        0.48f / 2f
    )
}
