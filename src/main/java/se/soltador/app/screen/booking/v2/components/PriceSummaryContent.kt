/*
 * Stacks four PriceSummary rows with fixed labels, showing each label once in plain weight and
 * once in bold so both styles appear together, with dividers between the rows.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

@Composable
internal fun PriceSummaryContent() {
    // spacedBy puts medium spacing on both sides of each divider too, because the dividers are
    // children of this Column.
    Column(
        modifier = Modifier
            .padding(
                horizontal = BDTheme.spacing.medium,
                vertical = BDTheme.spacing.small
            ),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium)
    ) {
        PriceSummary(
            label = "PRICE kr",
        )
        BDHorizontalDivider()
        // Same label as the row above with bold set, so only the weight differs within the pair.
        PriceSummary(
            label = "PRICE kr",
            bold = true,
        )
        BDHorizontalDivider()
        PriceSummary(
            label = "DISCOUNT kr",
        )
        BDHorizontalDivider()
        PriceSummary(
            label = "DISCOUNT kr",
            bold = true,
        )
    }
}
