/*
 * Request body that sends only the email, under JSON key "email".
 */
package se.soltador.app.screen.account.login.v2.pin.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class OtpInitRequest(
    @JsonProperty("email")
    val email: String
)
