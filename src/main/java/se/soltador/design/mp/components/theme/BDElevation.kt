/*
 * Defines three elevation steps in dp and maps component names onto them, so low, section and
 * infoBox all share 1.dp.
 */
package se.soltador.design.mp.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp

@Immutable
class BDElevation {
  val smallElevation = 1.dp
  val mediumElevation = 3.dp
  val largeElevation = 9.dp

  val low = smallElevation
  val toolbar = mediumElevation
  val section = smallElevation
  val infoBox = smallElevation
}
