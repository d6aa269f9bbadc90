/*
 * Holds a place-details reply: the place itself, plus an isFavorite flag and related place
 * previews, either of which may be null.
 */
package se.soltador.app.screen.place.details.api

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.PlacePreview

@Keep
data class PlaceDetailsResponse(
    @JsonProperty("place")
    val placeDetails: PlaceDetails,

    @JsonProperty("isFavorite")
    val isFavorite: Boolean?,

    @JsonProperty("relatedPlaces")
    val relatedPlaces: List<PlacePreview>?,
)
