/*
 * Request body that pairs an email address with a code; Jackson serializes them under the keys
 * "email" and "code".
 */
package se.soltador.app.screen.account.login.pin.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class OtpValidationRequest(
    @JsonProperty(value = "email")
    val email: String,
    @JsonProperty(value = "code")
    val code: String
)
