/*
 * Fills a column with the bookings loading skeleton only, using no state.
 */
package se.soltador.app.screen.bookings.mybookings.v2.bookings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
private fun ColumnScope.ScaffoldContent(
) {
    BookingsSkeleton()
}
