/*
 * Lays out one bundle entry as a vertical stack: the bundle's state label, then a title, a
 * subtitle and, when a price is given, a price line in the secondary text colour. Sizes, text
 * styles and gaps all come from the theme.
 */
package se.soltador.app.screen.account.myaccount.bundles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.app.screen.account.myaccount.bundles.components.StateLabel
import se.soltador.design.mp.components.theme.BDTheme

@Composable
private fun ColumnScope.BundleItemContent(
    bundle: BundleState,
    title: String,
    subtitle: String,
    price: String?
) {
    // spacedBy puts one medium gap between each pair of children and centres the whole group
    // vertically when the column has spare height, while every child stays left-aligned.
    Column(
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        StateLabel(bundle)
        Text(
            text = title,
            style = BDTheme.typography.title
        )
        Text(
            text = subtitle,
            style = BDTheme.typography.subtitle
        )
        Row(horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium), verticalAlignment = Alignment.CenterVertically) {
            // A null price leaves this Row with no content, so no price text is drawn.
            if (price != null) {
                Text(
                    text = price,
                    style = BDTheme.typography.price,
                    color = BDTheme.colors.secondaryText
                )
            }
        }
    }
}
