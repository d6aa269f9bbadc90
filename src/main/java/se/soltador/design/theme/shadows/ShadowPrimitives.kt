/*
 * Three fixed shadow elevations in dp for internal use: 3, 6 and 18.
 */
package se.soltador.design.theme.shadows

import androidx.compose.ui.unit.dp

internal object ShadowPrimitives {
    val smallShadow = 3.dp
    val mediumShadow = 6.dp
    val largeShadow = 18.dp
}
