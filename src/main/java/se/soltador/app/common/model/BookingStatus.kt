package se.soltador.app.common.model

import androidx.annotation.Keep

/**
 * The status a booking is shown with; the wire status is RawBookingStatus.
 */
@Keep
enum class BookingStatus {
    CONFIRMED, FINISHED, CANCELLED
}
