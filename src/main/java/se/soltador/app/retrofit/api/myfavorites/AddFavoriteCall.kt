package se.soltador.app.retrofit.api.myfavorites

import androidx.annotation.Keep
import n8.w_2

class AddFavoriteCall {
    @Keep
    data class Request(
        @field:w_2("placeId") val placeId: Int,
    )
}
