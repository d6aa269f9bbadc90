package se.soltador.design.mp.components.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp

/**
 * Accessor for app Shapes
 */
@Immutable
class BDShapes {
  /**
   * All four corners share the radius. The scale runs 3, 6, 12, 18 dp.
   */
  val smallShape = RoundedCornerShape(3.dp)
  val mediumShape = RoundedCornerShape(6.dp)
  val largeShape = RoundedCornerShape(12.dp)
  val extraLargeShape = RoundedCornerShape(18.dp)

  // Named shapes read by components.
  val small = smallShape
  val large = largeShape
  val extraLarge = extraLargeShape
  val card = largeShape
  val infoBox = mediumShape
  val input = mediumShape
  val timeSlot = mediumShape
  val medium = mediumShape
  val cardShape = largeShape
  val skeleton = smallShape
  val M = mediumShape
  // Payment option icons: the plain clip and the bordered brand-logo box.
  val iconShape = smallShape
  val borderedIconShape = mediumShape
}
