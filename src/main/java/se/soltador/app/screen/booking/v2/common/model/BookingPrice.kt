/*
 * Holds a booking price amount and label, either of which may be null.
 */
package se.soltador.app.screen.booking.v2.common.model

data class BookingPrice(
    val amount: Double?,
    val label: String?
)
