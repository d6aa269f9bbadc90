/*
 * Column-scoped composable that renders a fixed statement accepting the performer's terms as plain
 * Text.
 */
package se.soltador.design.components.generic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.TermsLabel() {
    Text("Jag godkänner utövarens villkor")
}
