/*
 * Lays out two nested full-size columns whose padding and gaps come from the theme's content
 * spacing.
 */
package se.soltador.design.components.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BDTheme

@Composable
internal fun SearchInputPreviewContent() {
    // Outer column pads only top and bottom, stacking from the top-left.
    Column(
        modifier = Modifier.fillMaxSize().padding(vertical = BDTheme.spacing.content),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Inner column adds side padding and the same spacing between children.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = BDTheme.spacing.content),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.content)
        ) {
            defaultValue
            throw NullPointerException()
        }
    }
}
