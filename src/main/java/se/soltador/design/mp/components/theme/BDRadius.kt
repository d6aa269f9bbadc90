/*
 * Holds four fixed corner radii, from 3 dp up to 18 dp.
 */
package se.soltador.design.mp.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp

@Immutable
class BDRadius {
    val small = 3.dp
    val medium = 6.dp
    val large = 12.dp
    val extraLarge = 18.dp
}
