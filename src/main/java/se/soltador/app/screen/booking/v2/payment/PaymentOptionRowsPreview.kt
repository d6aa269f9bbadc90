/*
 * Renders every mock payment option twice in one column, once as PaymentOptionRowWithDefaults and
 * once as PaymentOptionRowPlain. Comparing the pairs shows how each variant draws the same title,
 * description and icon.
 */
package se.soltador.app.screen.booking.v2.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.soltador.app.common.ui.composeui.ComposeMockData
import se.soltador.design.theme.BDTheme

@Composable
fun PaymentOptionRowsPreview() {
    // Zero horizontal padding lets the rows span the full width; vertical padding and the gap
    // between rows come from the theme spacing.
    Column(
        modifier = Modifier.padding(
            horizontal = 0.dp,
            vertical = BDTheme.spacing.verticalPadding
        ),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemGap),
    ) {
        for (option in ComposeMockData.paymentOptions) {
            PaymentOptionRowWithDefaults(
                option.title,
                option.description,
                option.icon
            )
            // Every argument after the icon is passed by position, so reordering
            // PaymentOptionRowPlain's parameters would silently change what this call sets.
            PaymentOptionRowPlain(
                option.title,
                option.description,
                option.icon,
                null,
                false,
                null,
                null,
                true
            )
        }
    }
}
