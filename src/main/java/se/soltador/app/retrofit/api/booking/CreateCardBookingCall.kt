/*
 * Groups the request body for creating a booking paid with a saved Adyen card, serialized as a
 * JSON object with booking and adyen keys.
 */
package se.soltador.app.retrofit.api.booking

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.AdyenSavedCard
import se.soltador.app.common.model.CreateBookingRequest

object CreateCardBookingCall {

    @Keep
    data class Request(
        @JsonProperty("booking")
        val booking: CreateBookingRequest,

        @JsonProperty("adyen")
        val adyenSavedCard: AdyenSavedCard
    )
}
