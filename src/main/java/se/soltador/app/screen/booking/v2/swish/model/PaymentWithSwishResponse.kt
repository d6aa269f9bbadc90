/*
 * Maps a payment-start reply whose JSON "id" fills backendItemId, next to the url and payment id.
 */
package se.soltador.app.screen.booking.v2.swish.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class PaymentWithSwishResponse(
    @JsonProperty("id")
    val backendItemId: Int,
    @JsonProperty("url")
    val url: String,
    @JsonProperty("paymentId")
    val paymentId: String
) : InitiateSwishResponse
