/*
 * Renders a tooling preview of three Badge calls stacked vertically and centered in a 100 dp
 * square, spaced by the theme's small spacing.
 */
package se.soltador.design.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.soltador.design.theme.BDTheme

@Composable
@Preview(showBackground = true)
private fun BadgePreviewContent() {
    Column(
        modifier = Modifier.size(100.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small, Alignment.CenterVertically)
    ) {
        // Covers the null-text case alongside one- and two-character labels.
        Badge(text = null)
        Badge(text = "1")
        Badge(text = "9+")
    }
}
