/*
 * Models one keyword autocomplete result as a sealed class. Jackson picks the subtype from the
 * JSON object's "type" property: "keyword" builds a text suggestion from keywordName, and "place"
 * builds a place preview from place. A when over it covers exactly these two subtypes.
 */
package se.soltador.app.retrofit.api.search.autocomplete.keyword

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

import se.soltador.app.common.model.PlacePreview

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(JsonSubTypes.Type(value = AutocompleteKeywordResult.KeywordSuggestionResult::class, name = "keyword"),
        JsonSubTypes.Type(value = AutocompleteKeywordResult.KeywordPlaceResult::class, name = "place"))
@Keep
sealed class AutocompleteKeywordResult {

    @Keep
    data class KeywordSuggestionResult(
        @JsonProperty("keywordName")
        val suggestion: String) : AutocompleteKeywordResult()

    @Keep
    data class KeywordPlaceResult(
        @JsonProperty("place")
        val placePreview: PlacePreview) : AutocompleteKeywordResult()
}
