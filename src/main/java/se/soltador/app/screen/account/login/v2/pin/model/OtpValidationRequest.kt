/*
 * Request body that pairs an email with a code, under JSON keys "email" and "code".
 */
package se.soltador.app.screen.account.login.v2.pin.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class OtpValidationRequest(
    @JsonProperty("email")
    val email: String,

    @JsonProperty("code")
    val code: String
)
