/*
 * Design-time preview that stacks the label for the valid, used and expired states in one column,
 * shown in both light and dark themes so their text and colors can be compared.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.design.theme.BDTheme

@PreviewLightDark
@Composable
private fun BundleLabelPreviewContent() {
    Column(
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing)
    ) {
        BundleLabel(BundleState.VALID)
        BundleLabel(BundleState.USED)
        BundleLabel(BundleState.EXPIRED)
    }
}
