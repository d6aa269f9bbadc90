/*
 * Request body that sends a single email address, serialized by Jackson under the key "email".
 */
package se.soltador.app.screen.account.login.welcome.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class EmailAddressCheckRequest(
    @JsonProperty("email")
    val email: String
)
