package se.soltador.design.components.avatar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Round user picture sizes: the circle and the placeholder icon drawn when there is no picture.
 */
enum class UserImageSize(private val container: Dp, private val icon: Dp) {
    XS(24.dp, 12.dp),
    S(32.dp, 16.dp),
    M(48.dp, 24.dp),
    L(72.dp, 36.dp),
    ;

    fun containerSize(): Dp = container
    fun iconSize(): Dp = icon
}
