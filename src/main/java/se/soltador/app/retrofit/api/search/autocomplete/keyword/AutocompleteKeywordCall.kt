/*
 * Groups the request key and the JSON response for keyword autocomplete. Request holds what the
 * keyword call needs apart from the limit, which is fixed at 10 in its hash and text form.
 * Response maps the server's results, history and popular lists, plus an optional expiry time.
 */
package se.soltador.app.retrofit.api.search.autocomplete.keyword

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

import java.time.OffsetDateTime

import se.soltador.app.common.model.AppLocation

object AutocompleteKeywordCall {
    data class Request(
        val query: String,
        val location: AppLocation?,
        val locationId: String?,
        val isSistaminuten: Boolean
    ) {
        // The fixed limit of 10 takes part in the hash after the query
        override fun hashCode(): Int {
            // For example, query "a" (hash 97) with a null location, a null locationId and
            // isSistaminuten false gives ((97*31+10)*31*31*31)+1237 = 89880684. Larger values wrap
            // around Int.
            var result = (query.hashCode() * 31 + 10) * 31
            result = (result + (location?.hashCode() ?: 0)) * 31
            result = (result + (locationId?.hashCode() ?: 0)) * 31
            return result + isSistaminuten.hashCode()
        }

        override fun toString(): String {
            return "Request(query=$query, limit=10, location=$location, locationId=$locationId, isSistaminuten=$isSistaminuten)"
        }
    }

    @Keep
    data class Response(
        @JsonProperty("results")
        val keywordResults: List<AutocompleteKeywordResult>?,
        @JsonProperty("latestNewServiceExpiresAt")
        val latestNewServiceExpiresAtDateTime: OffsetDateTime?,
        @JsonProperty("history")
        val recentResults: List<AutocompleteKeywordResult.KeywordSuggestionResult>?,
        @JsonProperty("popular")
        val popularResults: List<AutocompleteKeywordResult.KeywordSuggestionResult>?,
    )
}
