/*
 * Holds a brand's id, name, abbreviation and an icon URL that may be null; Jackson reads it from
 * JSON.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class BrandDetails(
    @JsonProperty("id") val id: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("abbreviation") val abbreviation: String,
    @JsonProperty("brandIconUrl") val brandIconUrl: String?,
)
