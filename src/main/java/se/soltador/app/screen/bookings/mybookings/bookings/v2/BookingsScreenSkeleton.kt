/*
 * Draws a loading placeholder for the bookings screen: a column of three BookingCardSkeleton
 * cards, padded and spaced with medium theme spacing, each given the same wide flag.
 */
package se.soltador.app.screen.bookings.mybookings.bookings.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.screen.bookings.mybookings.bookings.v2.components.BookingCardSkeleton
import se.soltador.design.theme.BokaTheme

@Composable
fun bookingsScreenSkeleton(
    wide: Boolean,
) {
    Column(
        modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
    ) {
        // The count is fixed at three and does not depend on how many bookings will load.
        repeat(3) {
            BookingCardSkeleton(wide = wide)
        }
    }
}
