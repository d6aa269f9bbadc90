/*
 * Puts the canceled-bookings label at the end of a row, after a flexible gap, with medium end
 * padding.
 */
package se.soltador.app.screen.bookings.mybookings.v2.bookings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

@Composable
private fun RowScope.ShowCanceledBookingsLabel() {
    // The weighted spacer takes all free row width, pushing the text right; weight needs RowScope.
    Spacer(modifier = Modifier.weight(1f, fill = true))
    Text(
        text = stringResource(id = R.string.show_canceled_bookings),
        modifier = Modifier.padding(end = BDTheme.spacing.medium)
    )
}
