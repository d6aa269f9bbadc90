/*
 * Defines the request and response shapes for a place search. Request bundles optional text,
 * location, filter, sort, paging and date inputs, plus two corner locations that bound a map area.
 * Response is bound by Jackson, which renames the JSON keys results and nextPage to the Kotlin
 * names.
 */
package se.soltador.app.retrofit.api.search.results

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.common.model.TimeOfDay

object SearchResultsCall {

    /**
     * Every field is nullable with a null default, so callers pass only the filters they use, by
     * name.
     */
    data class Request(
        val query: String? = null,
        val location: String? = null,
        val locationId: Int? = null,
        val limit: Int? = null,
        val sortType: String? = null,
        val withBundles: Boolean? = null,
        val withGiftCard: Boolean? = null,
        val withWellnessCard: Boolean? = null,
        val withOnlinePayment: Boolean? = null,
        val withCertified: Boolean? = null,
        val withDiscounts: Boolean? = null,
        val nextToken: String? = null,
        val placeId: Int? = null,
        val southWestLocation: AppLocation? = null,
        val northEastLocation: AppLocation? = null,
        val date: OffsetDateTime? = null,
        val timeOfDay: TimeOfDay? = null
    )

    @Keep
    data class Response(
        @JsonProperty("results")
        val searchResults: List<PlacePreview>?,
        @JsonProperty("totalCount")
        val totalCount: Int,
        @JsonProperty("injectionNoticeUrl")
        val injectionNoticeUrl: String?,
        @JsonProperty("searchNoticeUrl")
        val searchNoticeUrl: String?,
        @JsonProperty("nextPage")
        val nextToken: String?
    )
}
