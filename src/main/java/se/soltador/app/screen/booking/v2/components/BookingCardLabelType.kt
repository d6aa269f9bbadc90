package se.soltador.app.screen.booking.v2.components

/**
 * The status label a booking card shows: confirmed, cancelled or finished.
 */
enum class BookingCardLabelType {
    CONFIRMED,
    CANCELLED,
    FINISHED,
}
