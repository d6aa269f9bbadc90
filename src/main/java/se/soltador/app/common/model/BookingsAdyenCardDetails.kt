/*
 * Holds a payment card's brand details and lastFour text, both read from JSON.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class BookingsAdyenCardDetails(
    @JsonProperty("brand") val brand: BrandDetails,
    @JsonProperty("lastFour") val lastFour: String
)
