/*
 * JSON shapes for the places/by-ids POST: ids go out, place previews come back.
 */
package se.soltador.app.retrofit.api.places

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.PlacePreview

object PlacesByIdsCall {

    @Keep
    data class Request(
        @JsonProperty("ids")
        val ids: List<Int>,
    )

    /**
     * placePreviewList is nullable, so an absent places key gives null.
     */
    @Keep
    data class Response(
        @JsonProperty("places")
        val placePreviewList: List<PlacePreview>?,
    )
}
