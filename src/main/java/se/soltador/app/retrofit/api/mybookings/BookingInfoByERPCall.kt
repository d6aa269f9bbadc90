/*
 * Models a reply read by Jackson whose "status" key becomes bookingInfoByERPNextStep, while
 * bookingId may be null.
 */
package se.soltador.app.retrofit.api.mybookings

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.BookingInfoByERPNextStep

class BookingInfoByERPCall {
    @Keep
    data class Response(
        @JsonProperty("bookingId") val bookingId: Int?,
        @JsonProperty("status") val bookingInfoByERPNextStep: BookingInfoByERPNextStep,
    )
}
