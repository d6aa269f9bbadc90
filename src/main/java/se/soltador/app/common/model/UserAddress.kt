/*
 * Holds a user's postal address parsed from JSON, with every field nullable so any part may be
 * absent.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class UserAddress(
    @JsonProperty("locality") val locality: String?,
    @JsonProperty("streetAddress") val street: String?,
    @JsonProperty("postalCode") val postalCode: String?
)
