/*
 * Shows the booking card loading skeleton with no arguments.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.runtime.Composable

@Composable
private fun BookingCardSkeletonPreview() {
    BookingCardSkeleton()
}
