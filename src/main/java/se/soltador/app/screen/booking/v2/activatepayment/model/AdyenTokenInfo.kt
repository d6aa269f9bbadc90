package se.soltador.app.screen.booking.v2.activatepayment.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds a card token and its kind, serialized as JSON "type" and "value".
 */
@Keep
data class AdyenTokenInfo(
    @JsonProperty("type")
    val type: CardPaymentType,
    @JsonProperty("value")
    val value: String
)
