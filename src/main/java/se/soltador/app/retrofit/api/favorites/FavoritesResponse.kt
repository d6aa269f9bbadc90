package se.soltador.app.retrofit.api.favorites

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

import se.soltador.app.common.model.PlacePreview

/**
 * Response containing a list of favorite places.
 * Wraps the list of places marked as favorites by the user.
 */
@Keep
data class FavoritesResponse(
    @JsonProperty("places")
    val favorites: List<PlacePreview>
)
