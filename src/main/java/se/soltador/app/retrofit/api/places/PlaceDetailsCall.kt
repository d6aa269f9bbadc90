/*
 * Request and response shapes for loading one place's details.
 */
package se.soltador.app.retrofit.api.places

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.PlacePreview

object PlaceDetailsCall {

    class Request(
        val placeId: Int,
    ) {
        /**
         * Always false and not settable, yet part of equals, hashCode and toString.
         */
        private val isSistaminuten = false

        /**
         * Equal when placeId matches, since isSistaminuten is false on both sides.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Request) return false

            if (placeId != other.placeId) return false
            if (isSistaminuten != other.isSistaminuten) return false

            return true
        }

        /**
         * Example: placeId 5 gives 31*5 + 1237 (false's hash) = 1392.
         */
        override fun hashCode(): Int {
            var result = placeId
            result = 31 * result + isSistaminuten.hashCode()
            return result
        }

        /**
         * Prints the placeId under the label id.
         */
        override fun toString(): String {
            return "Request(id=$placeId, isSistaminuten=$isSistaminuten)"
        }
    }

    /**
     * Only placeDetails is non-nullable; isFavorite and relatedPlaces may be null.
     */
    @Keep
    data class Response(
        @JsonProperty("place")
        val placeDetails: PlaceDetails,
        @JsonProperty("isFavorite")
        val isFavorite: Boolean?,
        @JsonProperty("relatedPlaces")
        val relatedPlaces: List<PlacePreview>?,
    )
}
