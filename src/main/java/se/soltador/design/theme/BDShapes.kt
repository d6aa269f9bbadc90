/*
 * Builds rounded-corner shapes from the radii of a package-level radius value, once per instance,
 * for BDTheme.shapes. Each size has a shape rounded on all corners and a private variant that
 * rounds only topStart and topEnd, leaving the bottom corners square. The named shapes at the end
 * reuse the all-corner shapes rather than building new ones.
 */
package se.soltador.design.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable

@Immutable
class BDShapes {
    val smallShape = RoundedCornerShape(radius.radiusSmall)
    private val smallTwoCornerShape = RoundedCornerShape(topStart = radius.radiusSmall, topEnd = radius.radiusSmall)
    val mediumShape = RoundedCornerShape(radius.radiusMedium)
    private val mediumTwoCornerShape = RoundedCornerShape(topStart = radius.radiusMedium, topEnd = radius.radiusMedium)
    val largeShape = RoundedCornerShape(radius.radiusLarge)
    private val largeTwoCornerShape = RoundedCornerShape(topStart = radius.radiusLarge, topEnd = radius.radiusLarge)
    val xLargeShape = RoundedCornerShape(radius.radiusXLarge)
    private val xLargeTwoCornerShape = RoundedCornerShape(topStart = radius.radiusXLarge, topEnd = radius.radiusXLarge)

    // Named shapes read by components.
    val small = smallShape
    val medium = mediumShape
    val large = largeShape
    /**
     * infoBox and cardShape are the same object as medium, so all three always share one corner
     * radius.
     */
    val infoBox = mediumShape
    val cardShape = mediumShape
    val thumbnailShape = smallShape
}
