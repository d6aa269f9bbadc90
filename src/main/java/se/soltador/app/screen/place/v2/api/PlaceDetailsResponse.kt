/*
 * Jackson-mapped place response holding the place's details, an optional favorite flag and
 * optional related place previews; @Keep stops R8 from stripping it.
 */
package se.soltador.app.screen.place.v2.api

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
