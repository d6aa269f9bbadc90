package se.soltador.app.common.model

import androidx.annotation.Keep

/**
 * The status a booking is shown with; the wire status (booked/canceled) is [RawBookingStatus].
 */
@Keep
enum class BookingStatus {
    CONFIRMED,
    CANCELLED,
    FINISHED
}
