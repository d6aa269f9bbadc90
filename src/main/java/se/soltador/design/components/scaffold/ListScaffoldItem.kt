/*
 * Renders one list row reading "Item #" plus the index in the theme's body typography. The index
 * is fixed when the item is constructed and reused on every invoke.
 */
package se.soltador.design.components.scaffold

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import se.soltador.design.theme.BDTheme

class ListScaffoldItem(private val index: Int) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            text = "Item #$index",
            style = BDTheme.typography.body,
        )
    }
}
