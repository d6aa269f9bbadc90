/*
 * Renders the bundle information box on its own with medium padding on all sides and no content
 * arguments.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.soltador.design.theme.BDTheme

@Composable
private fun BundleInfoBoxPreview() {
    BundleInfoBox(
        modifier = Modifier.padding(BDTheme.spacing.medium)
    )
}
