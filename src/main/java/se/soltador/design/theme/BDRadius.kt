/*
 * Holds corner radii of 3, 6, 12 and 18 dp; small, medium and label alias the two smallest.
 */
package se.soltador.design.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp

@Immutable
class BDRadius {
    val radiusSmall = 3.dp
    val radiusMedium = 6.dp
    val radiusLarge = 12.dp
    val radiusXLarge = 18.dp

    val small = radiusSmall
    val medium = radiusMedium
    val label = radiusSmall
}
