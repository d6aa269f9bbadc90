/*
 * Models the result of adding a card as one of three sealed variants: a stored card id, a further
 * Adyen action to perform, or a refusal with an Adyen error. Jackson chooses the variant from the
 * "type" property of the JSON object.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * The "type" value is used only to choose the subtype and maps to no field, so each variant's
 * constructor receives just its own properties.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type"
)
@JsonSubTypes(
    JsonSubTypes.Type(
        AddCardResponse.AuthorizedAddCardResponse::class, name = "Authorized"
    ),
    JsonSubTypes.Type(
        AddCardResponse.ActionRequiredAddCardResponse::class, name = "ActionRequired"
    ),
    JsonSubTypes.Type(
        AddCardResponse.RefusedAddCardResponse::class, name = "Refused"
    )
)
@Keep
sealed class AddCardResponse {

    @Keep
    data class AuthorizedAddCardResponse(
        @JsonProperty("id") val id: String
    ) : AddCardResponse()

    /**
     * The JSON key adyenActionJson is bound to actionString, so code that takes any
     * AdyenActionRequiredResponse reads it under that shared name.
     */
    @Keep
    data class ActionRequiredAddCardResponse(
        @JsonProperty("adyenActionJson") override val actionString: String
    ) : AddCardResponse(),
        AdyenActionRequiredResponse

    /**
     * adyenError is non-null, while userError may be null when the response carries no message for
     * the user.
     */
    @Keep
    data class RefusedAddCardResponse(
        @JsonProperty("adyenError") override val adyenError: AdyenRefusedError,
        @JsonProperty("userError") override val userError: String?
    ) : AddCardResponse(),
        AdyenRefusedResponse
}
