package se.soltador.app.retrofit.api.myfavorites

import androidx.annotation.Keep
import n8.w_2
import se.soltador.app.common.model.PlacePreview

class FavoritesCall {
    /**
     * favorites may be null, which is a different case from an empty list.
     */
    @Keep
    data class Response(
        @w_2("places") val favorites: List<PlacePreview>?,
    )
}
