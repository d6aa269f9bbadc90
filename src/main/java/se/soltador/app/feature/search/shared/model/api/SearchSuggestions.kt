/*
 * Jackson target for the nearby and popular place lists sent alongside a search; each list
 * defaults to empty.
 */
package se.soltador.app.feature.search.shared.model.api

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.PlacePreview

@Keep
class SearchSuggestions(
    @JsonProperty("nearby")
    val nearby: List<PlacePreview> = emptyList(),
    @JsonProperty("popular")
    val popular: List<PlacePreview> = emptyList(),
)
