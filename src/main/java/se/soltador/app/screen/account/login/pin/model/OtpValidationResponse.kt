/*
 * Jackson model for a nested JSON reply: a "user" object holds a "type" string and a "session"
 * object. The session's "sessionId" value is read into the property accessToken.
 */
package se.soltador.app.screen.account.login.pin.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class OtpValidationResponse(
    @JsonProperty(value = "user")
    val userInfo: UserInfo
) {

    data class UserInfo(
        @JsonProperty(value = "type")
        val type: String,
        @JsonProperty(value = "session")
        val sessionInfo: SessionInfo
    ) {
        data class SessionInfo(
            @JsonProperty(value = "sessionId")
            val accessToken: String
        )
    }
}
