/*
 * Renders the centered header block of a punch-card bundle's details: a state label, a title, a
 * subtitle and optional detail text. Everything sits in one inner Column that centers its children
 * both ways and keeps a small theme gap between them. All text styles and colors come from
 * BDTheme.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.app.screen.account.myaccount.v2.bundles.components.BundleLabel
import se.soltador.design.theme.BDTheme

/**
 * Being a ColumnScope extension, this can only be called inside a Column. When detailText is null,
 * the Row is still emitted but holds nothing.
 */
@Composable
private fun ColumnScope.PunchCardBundleDetails(
    bundleState: BundleState,
    title: String,
    subtitle: String,
    detailText: String?,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BundleLabel(bundleState = bundleState)

        Text(
            text = title,
            style = BDTheme.typography.title,
        )

        Text(
            text = subtitle,
            style = BDTheme.typography.subtitle,
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            detailText?.let {
                Text(
                    text = it,
                    style = BDTheme.typography.detail,
                    color = BDTheme.colors.secondaryText,
                )
            }
        }
    }
}
