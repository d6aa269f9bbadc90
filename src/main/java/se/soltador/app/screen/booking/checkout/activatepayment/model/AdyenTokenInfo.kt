/*
 * Holds a token string together with the CardPaymentType that tells which kind of token value
 * carries.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class AdyenTokenInfo(
    @JsonProperty("type")
    val type: CardPaymentType,
    @JsonProperty("value")
    val value: String
)
