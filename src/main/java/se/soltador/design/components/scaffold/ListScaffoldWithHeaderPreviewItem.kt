/*
 * Draws a single list row as text reading "Item #" followed by the index, using the theme body
 * typography style.
 */
package se.soltador.design.components.scaffold

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import se.soltador.design.theme.BDTheme

@Composable
fun LazyItemScope.ListScaffoldWithHeaderPreviewItem(index: Int) {
    Text(
        text = "Item #$index",
        style = BDTheme.typography.body,
    )
}
