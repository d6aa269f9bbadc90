/*
 * Column-scoped composable that renders a fixed label for an optional message to the company.
 */
package se.soltador.design.components.generic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.MessageLabel() {
    Text("Meddelande till företaget (frivilligt)")
}
