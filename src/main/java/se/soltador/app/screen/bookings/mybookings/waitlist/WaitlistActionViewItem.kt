/*
 * Holds a waitlist action's title and an optional description.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

data class WaitlistActionViewItem(
    val title: String,
    val description: String?,
)
