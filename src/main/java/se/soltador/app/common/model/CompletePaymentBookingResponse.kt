/*
 * Holds a completed payment booking's id, optional snippet and start time, with startTs and endTs
 * mapped to OffsetDateTime. The end time may be absent.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

@Keep
data class CompletePaymentBookingResponse(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("snippet")
    val snippet: String?,
    @JsonProperty("startTs")
    val startDateTime: OffsetDateTime,
    @JsonProperty("endTs")
    val endDateTime: OffsetDateTime?
)
