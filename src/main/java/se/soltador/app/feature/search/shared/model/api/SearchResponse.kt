/*
 * Jackson target for one search page: results and suggestions may be null, totalCount defaults to
 * zero, and nextPage holds the token for the following page.
 */
package se.soltador.app.feature.search.shared.model.api

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.PlacePreview

/**
 * Keeps the class from being stripped or renamed by shrinking, so Jackson can still bind it by
 * reflection.
 */
@Keep
class SearchResponse(
    @JsonProperty("results")
    val searchResults: List<PlacePreview>? = null,
    @JsonProperty("suggestions")
    val suggestions: SearchSuggestions? = null,
    @JsonProperty("totalCount")
    val totalCount: Int = 0,
    @JsonProperty("injectionNoticeUrl")
    val injectionNoticeUrl: String? = null,
    @JsonProperty("searchNoticeUrl")
    val searchNoticeUrl: String? = null,
    @JsonProperty("nextPage")
    val nextToken: String? = null
)
