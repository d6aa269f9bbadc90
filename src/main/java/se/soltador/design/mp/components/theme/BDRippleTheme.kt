/*
 * Holds two companion RippleAlpha sets: the plain values, and halfRippleAlpha with each alpha
 * halved, so pressed 0.48 becomes 0.24. ProvideTheme picks one of the two.
 */
package se.soltador.design.mp.components.theme

import androidx.compose.material.ripple.RippleAlpha

internal class BDRippleTheme {
  companion object {
    val instance: BDRippleTheme = BDRippleTheme()
    val defaultRippleAlpha: RippleAlpha = RippleAlpha(
      draggedAlpha = 0.32f,
      focusedAlpha = 0.48f,
      hoveredAlpha = 0.16f,
      pressedAlpha = 0.48f
    )
    val halfRippleAlpha: RippleAlpha = RippleAlpha(
      draggedAlpha = 0.32f / 2,
      focusedAlpha = 0.48f / 2,
      hoveredAlpha = 0.16f / 2,
      pressedAlpha = 0.48f / 2
    )
  }
}
