/*
 * Models the server's reply to activating a card for booking. Jackson picks one of three outcomes
 * from the JSON "type" property: accepted with an id, a required Adyen verification action, or
 * refused with error details.
 */
package se.soltador.app.screen.cards.cardonfile.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import se.soltador.app.common.model.AdyenActionRequiredResponse
import se.soltador.app.common.model.AdyenRefusedError

@JsonSubTypes(
    JsonSubTypes.Type(value = ActivateCardForBookingResponse.CardAccepted::class, name = "Accepted"),
    JsonSubTypes.Type(value = ActivateCardForBookingResponse.CardVerificationRequired::class, name = "ActionRequired"),
    JsonSubTypes.Type(value = ActivateCardForBookingResponse.CardRefused::class, name = "Refused")
)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type"
)
@Keep
sealed interface ActivateCardForBookingResponse {

    @Keep
    data class CardAccepted(@JsonProperty("id") val id: Int) : ActivateCardForBookingResponse

    @Keep
    data class CardVerificationRequired(
        @JsonProperty("adyenActionJson") override val actionString: String
    ) : ActivateCardForBookingResponse, AdyenActionRequiredResponse

    /**
     * userError is nullable, so a refusal need not carry a user-facing message.
     */
    @Keep
    data class CardRefused(val adyenError: AdyenRefusedError, val userError: String?) : ActivateCardForBookingResponse
}
