/*
 * Stacks one service-section view for each mock checkout service section in a column, with a
 * divider after each one, including the last.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.app.common.ui.composeui.ComposeMockData
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

@PreviewsDarkLight
@Composable
fun CheckoutServiceSectionViewPreview() {
    BDPreview {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the section views get horizontal padding; the dividers have no modifier and the
            // column has no padding, so they run across the full width.
            for (service in ComposeMockData.checkoutServiceSections) {
                CheckoutServiceSectionView(
                    viewData = service,
                    modifier = Modifier.padding(horizontal = BDTheme.spacing.medium),
                )
                BDHorizontalDivider()
            }
        }
    }
}
