/*
 * Holds four corner radius sizes, xs to l, as one immutable value.
 */
package se.soltador.design.theme.spacing

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class CornerSizes(
    val xs: Dp,
    val s: Dp,
    val m: Dp,
    val l: Dp,
)
