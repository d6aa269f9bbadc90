/*
 * Column-scoped composable that renders a fixed Swedish prompt asking for an email address.
 */
package se.soltador.design.components.generic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.EmailLabel() {
    Text("Ange din epost")
}
