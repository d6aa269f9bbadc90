/*
 * Stacks three service rows in one padded column, separated by horizontal dividers, to show how
 * rows line up. The rows vary in name, subtitle and price, and every row passes a null
 * originalPrice. Only a single price is therefore previewed.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

@Composable
private fun BookingServiceSectionPreview() {
    // The horizontal padding is medium and the vertical padding is large, so the rows sit inset
    // from the column edges.
    Column(
        modifier = Modifier.padding(
            horizontal = BDTheme.spacing.medium,
            vertical = BDTheme.spacing.large,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BookingServiceSection(
            name = "Service 1",
            subtitle = "10 min",
            price = "100 kr",
            originalPrice = null,
        )
        // A divider sits only between rows, so none follows the last row.
        BDHorizontalDivider()
        // A null subtitle shows how a row renders when no duration is given.
        BookingServiceSection(
            name = "Service 2",
            subtitle = null,
            price = "200 kr",
            originalPrice = null,
        )
        BDHorizontalDivider()
        // The third row has a subtitle again, so the null-subtitle row sits between two rows that
        // have one.
        BookingServiceSection(
            name = "Service 3",
            subtitle = "30 min",
            price = "300 kr",
            originalPrice = null,
        )
    }
}
