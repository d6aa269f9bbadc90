/*
 * Carries a book button's title with employee ids, capacity and date.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

import java.time.OffsetDateTime

data class WaitlistBookButtonViewItem(
    val title: String,
    val employees: List<Int>,
    val capacity: Int,
    val date: OffsetDateTime,
)
