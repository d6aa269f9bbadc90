/*
 * Stacks a booking's place name, start time, employee and service as centred text lines with small
 * spacing between them.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import se.soltador.app.screen.account.myaccount.bundles.BundlesBooking
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

@Composable
internal fun BookingDetails(booking: BundlesBooking) {
    // The place name uses the title style. The start time and service lines use the secondary text
    // colour. The employee line keeps the default colour.
    Column(
        verticalArrangement = Arrangement.spacedBy(space = BDTheme.spacing.small, alignment = Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = booking.placeName,
            style = BDTheme.typography.title,
        )

        // startTime is shown exactly as the booking holds it, with no formatting here.
        val startTime = booking.startTime
        Text(
            text = startTime,
            color = BDTheme.colors.textSecondary,
            style = BDTheme.typography.body,
        )

        // A null employee name falls back to the localised any-employee string. For example, a
        // booking with no chosen employee shows that text instead of an empty line.
        val employeeName = booking.employeeName ?: stringResource(R.string.any_employee)
        Text(
            text = employeeName,
            style = BDTheme.typography.body,
        )

        val serviceName = booking.serviceName
        Text(
            text = serviceName,
            color = BDTheme.colors.textSecondary,
            style = BDTheme.typography.body,
        )
    }
}
