package se.soltador.app.retrofit.api.favorites

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Request body for adding a place to favorites.
 * Contains the ID of the place to add to favorites.
 */
@Keep
data class FavoritesRequest(
    @JsonProperty
    val placeId: Int
)
