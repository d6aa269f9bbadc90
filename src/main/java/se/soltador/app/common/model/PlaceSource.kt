/*
 * Lists where a place comes from, each value read from JSON by its exact annotated string.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

@Keep
enum class PlaceSource {
    @JsonProperty("Soltador") SOLTADOR,
    @JsonProperty("ItsPerfect") ITS_PERFECT;
}
