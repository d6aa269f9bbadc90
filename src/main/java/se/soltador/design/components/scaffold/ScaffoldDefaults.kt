/*
 * Shared scaffold padding values: none, or 18 dp on every side.
 */
package se.soltador.design.components.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object ScaffoldDefaults {
    val ZeroPadding = PaddingValues(0.dp)
    val ContentPadding = PaddingValues(all = 18.dp)
}
