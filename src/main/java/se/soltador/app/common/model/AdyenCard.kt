/*
 * Carries a card for Adyen, with the number, expiry month, expiry year and security code as
 * encrypted strings and the holder name as plain text.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class AdyenCard(
    @JsonProperty("encryptedCardNumber") val encryptedCardNumber: String,
    @JsonProperty("encryptedExpiryMonth") val encryptedExpiryMonth: String,
    @JsonProperty("encryptedExpiryYear") val encryptedExpiryYear: String,
    @JsonProperty("encryptedSecurityCode") val encryptedSecurityCode: String?,
    @JsonProperty("holderName") val holderName: String
)
