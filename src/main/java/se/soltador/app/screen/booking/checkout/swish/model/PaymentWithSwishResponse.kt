/*
 * Reply from completing a Swish payment, carrying the backend item id, payment url and payment id,
 * as one InitiateSwishResponse variant.
 */
package se.soltador.app.screen.booking.checkout.swish.model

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
