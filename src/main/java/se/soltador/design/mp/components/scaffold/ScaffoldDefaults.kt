/*
 * Holds shared padding constants: none at all, or 18.dp on every side.
 */
package se.soltador.design.mp.components.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object ScaffoldDefaults {
    val zeroPadding = PaddingValues(0.dp)
    val defaultPadding = PaddingValues(18.dp)
}
