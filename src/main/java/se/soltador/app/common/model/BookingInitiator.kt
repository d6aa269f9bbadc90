/*
 * Carries a search keyword and a booking starting point. Jackson reads the starting point from the
 * JSON field "initiator".
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class BookingInitiator(
    @JsonProperty("searchKeyword")
    val searchKeyword: String?,
    @JsonProperty("initiator")
    val bookingStartingPoint: String?
)
