/*
 * Nested response that reads "user" → "type" and "session". The session's JSON "sessionId" value
 * lands in the property named accessToken.
 */
package se.soltador.app.screen.account.login.v2.pin.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class OtpValidationResponse(
    @JsonProperty("user")
    val userInfo: UserInfo
) {

    data class UserInfo(
        @JsonProperty("type")
        val type: String,

        @JsonProperty("session")
        val sessionInfo: SessionInfo
    ) {
        data class SessionInfo(
            @JsonProperty("sessionId")
            val accessToken: String
        )
    }
}
