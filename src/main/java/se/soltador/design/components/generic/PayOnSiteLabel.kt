/*
 * Column-scoped composable that renders the fixed pay-on-site option as plain Material 3 Text.
 */
package se.soltador.design.components.generic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.PayOnSiteLabel() {
    Text("Betala på plats")
}
