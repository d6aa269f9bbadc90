/*
 * A request body that wraps a booking and a saved Adyen card for a pay-later booking, serialized
 * to JSON by Jackson.
 */
package se.soltador.app.retrofit.api.booking

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

import se.soltador.app.common.model.AdyenSavedCard
import se.soltador.app.common.model.CreateBookingRequest
import se.soltador.app.common.model.PaymentMethodId

object CreateGooglePayCardPayLaterBookingCall {
    @Keep
    data class Request(
        @JsonProperty("booking")
        val booking: CreateBookingRequest,
        @JsonProperty("adyen")
        val adyenSavedCard: AdyenSavedCard,
        @JsonProperty("paymentMethod")
        val paymentMethodId: Int = PaymentMethodId.GOOGLE_PAY.value
    )
}
