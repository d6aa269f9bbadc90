/*
 * A JSON request body that pairs a booking with Google Pay pay-now data, nesting the two under
 * "booking" and "adyen".
 */
package se.soltador.app.retrofit.api.booking

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

import se.soltador.app.common.model.AdyenGooglePayPayNow
import se.soltador.app.common.model.CreateBookingRequest

object CreateGooglePayCardPayNowBookingCall {
    /**
     * Unlike the pay-later request, this one sends no payment method id.
     */
    @Keep
    data class Request(
        @JsonProperty("booking")
        val booking: CreateBookingRequest,
        @JsonProperty("adyen")
        val adyenGooglePayPayNow: AdyenGooglePayPayNow
    )
}
