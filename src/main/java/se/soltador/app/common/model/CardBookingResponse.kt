/*
 * Models a card booking reply as one of three cases, which Jackson picks by the JSON "type"
 * property. The cases are a confirmed booking, a pending payment action carried as raw JSON text,
 * or a refusal with both a provider error and an optional user-facing message.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@Keep
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type"
)
/**
 * A "type" value other than Accepted, ActionRequired or Refused has no mapped subtype here, so it
 * cannot become any of these cases.
 */
@JsonSubTypes(
    JsonSubTypes.Type(value = CardBookingResponse.AcceptedCardBookingResponse::class, name = "Accepted"),
    JsonSubTypes.Type(value = CardBookingResponse.ActionRequiredCardBookingResponse::class, name = "ActionRequired"),
    JsonSubTypes.Type(value = CardBookingResponse.RefusedCardBookingResponse::class, name = "Refused")
)
sealed class CardBookingResponse {

    @Keep
    data class AcceptedCardBookingResponse(
        @JsonProperty("booking")
        val confirmation: CreateBookingConfirmation
    ) : CardBookingResponse()

    /**
     * The action arrives as a string under adyenActionJson and is kept unparsed.
     */
    @Keep
    data class ActionRequiredCardBookingResponse(
        @JsonProperty("adyenActionJson")
        override val actionString: String
    ) : CardBookingResponse(),
        AdyenActionRequiredResponse

    @Keep
    data class RefusedCardBookingResponse(
        @JsonProperty("adyenError")
        override val adyenError: AdyenRefusedError,
        @JsonProperty("userError")
        override val userError: String?
    ) : CardBookingResponse(),
        AdyenRefusedResponse
}
