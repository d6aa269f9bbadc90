package se.soltador.design.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.c
import androidx.compose.runtime.Immutable

@Immutable
class BDShapes {
    /**
     * Built once from radius when this class is constructed, so a BDRadius provided later through
     * LocalRadius does not reshape these.
     */
    val smallShape = RoundedCornerShape(radius.radiusSmall)
    private val smallTwoCornerShape = c(radius.radiusSmall, radius.radiusSmall)
    val mediumShape = RoundedCornerShape(radius.radiusMedium)
    private val mediumTwoCornerShape = c(radius.radiusMedium, radius.radiusMedium)
    val largeShape = RoundedCornerShape(radius.radiusLarge)
    private val largeTwoCornerShape = c(radius.radiusLarge, radius.radiusLarge)
    val xLargeShape = RoundedCornerShape(radius.radiusXLarge)
    private val xLargeTwoCornerShape = c(radius.radiusXLarge, radius.radiusXLarge)
}
