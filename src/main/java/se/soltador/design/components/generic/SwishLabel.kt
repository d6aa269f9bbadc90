/*
 * Column-scoped composable that renders the fixed Swish direct payment option as plain Text.
 */
package se.soltador.design.components.generic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.SwishLabel() {
    Text("Swish direktbetalning")
}
