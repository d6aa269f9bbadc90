/*
 * Request body that carries an email address, which Jackson serializes under the JSON key "email".
 */
package se.soltador.app.screen.account.login.pin.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class OtpInitRequest(
    @JsonProperty(value = "email")
    val email: String
)
