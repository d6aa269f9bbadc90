/*
 * Booking data from finalizing a payment; startTs and endTs become zone-less LocalDateTime values,
 * and endTs may be null.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalDateTime

@Keep
data class FinalizePaymentBookingResponse(
    @JsonProperty("id")
    val id: Int,

    @JsonProperty("snippet")
    val snippet: String,

    @JsonProperty("startTs")
    val startDateTime: LocalDateTime,

    @JsonProperty("endTs")
    val endDateTime: LocalDateTime?
)
