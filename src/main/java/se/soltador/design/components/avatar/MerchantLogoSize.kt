package se.soltador.design.components.avatar

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Merchant logo sizes: the square container, the placeholder icon inside it and the corner shape.
 */
enum class MerchantLogoSize(private val container: Dp, private val icon: Dp, private val corner: Dp) {
    S(40.dp, 20.dp, 6.dp),
    M(64.dp, 32.dp, 12.dp),
    ;

    fun containerSize(): Dp = container
    fun iconSize(): Dp = icon
    fun shape(): RoundedCornerShape = RoundedCornerShape(corner)
}
