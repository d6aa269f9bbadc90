/*
 * Holds shadow elevations of 1, 3, 6 and 9 dp; the short names alias these steps, with listItem
 * and infoBox both at 1 dp.
 */
package se.soltador.design.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp

@Immutable
class BDElevation {
    val elevationSmall = 1.dp
    val elevationMedium = 3.dp
    val elevationLarge = 6.dp
    val elevationXLarge = 9.dp

    val small = elevationSmall
    val medium = elevationMedium
    val large = elevationLarge
    val listItem = elevationSmall
    val infoBox = elevationSmall
}
