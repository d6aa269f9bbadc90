/*
 * Next-step values from JSON, each written as its JsonProperty string, not its constant name.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
enum class BookingInfoByERPNextStep {

    @JsonProperty("toLogin")
    TO_LOGIN,

    @JsonProperty("toBooking")
    TO_BOOKING_DETAILS,

    @JsonProperty("toMyBookings")
    TO_MY_BOOKINGS,
}
