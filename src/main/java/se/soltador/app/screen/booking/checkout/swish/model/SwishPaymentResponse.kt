/*
 * Status reply for a Swish payment, holding only its numeric id.
 */
package se.soltador.app.screen.booking.checkout.swish.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class SwishPaymentResponse(
    @JsonProperty("id")
    val id: Int,
)
