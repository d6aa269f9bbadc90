/*
 * Lays out a full-size column padded on every side by the theme's content spacing, with that same
 * spacing as the gap between its children.
 */
package se.soltador.design.components.generic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BDTheme

@Composable
fun AccordionPreviewContent() {
    Column(
        modifier = Modifier.fillMaxSize().padding(BDTheme.spacing.content),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.content)
    ) {
        throw NullPointerException()
    }
}
