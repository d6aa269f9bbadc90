package se.soltador.app.retrofit.api.myfavorites

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.PlacePreview

class FavoritesCall {
    /**
     * favorites may be null, which is a different case from an empty list.
     */
    @Keep
    data class Response(
        @JsonProperty("places") val favorites: List<PlacePreview>?,
    )
}
