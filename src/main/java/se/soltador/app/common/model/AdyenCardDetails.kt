/*
 * Describes a stored card for display. Every field except preventDisable is a non-null string.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class AdyenCardDetails(
    @JsonProperty("id") val id: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("abbreviation") val abbreviation: String,
    @JsonProperty("brandIconUrl") val brandImageURL: String,
    @JsonProperty("last4Digits") val last4Digits: String,
    @JsonProperty("expiryMonth") val expiryMonth: String,
    @JsonProperty("expiryYear") val expiryYear: String,
    @JsonProperty("preventDisable") val preventDisable: Boolean?
)
