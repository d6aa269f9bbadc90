/*
 * Request body carrying the refresh token, serialized by Jackson under the key refresh_token.
 */
package se.soltador.app.retrofit.network.v2.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class TokenRefreshRequest(
    @JsonProperty("refresh_token")
    val refreshToken: String
)
