/*
 * Sends one placeId, and @field: puts the JSON name on the backing field that Jackson serializes.
 */
package se.soltador.app.retrofit.api.myfavorites

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

class AddFavoriteCall {
    @Keep
    data class Request(
        @field:JsonProperty("placeId") val placeId: Int,
    )
}
