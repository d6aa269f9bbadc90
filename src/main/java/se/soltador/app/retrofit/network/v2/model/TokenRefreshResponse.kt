/*
 * Maps the new access token from the JSON key sessionId rather than access_token.
 */
package se.soltador.app.retrofit.network.v2.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class TokenRefreshResponse(
    @JsonProperty("sessionId")
    val accessToken: String
)
