/*
 * Compose preview that renders an empty column with medium spacing between children, so the
 * preview currently shows no booking tab content.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BDTheme
import se.soltador.design.theme.BokaPreview

@BokaPreview
@Composable
private fun BookingTabsPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
    ) {
    }
}
