package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A card already stored with Adyen (its id), used to pay a booking.
 */
@Keep
data class AdyenSavedCard(
    @JsonProperty("savedCardId") val card: String,
    @JsonProperty("redirectInfo") val redirectInfo: AdyenRedirectInfo
)
