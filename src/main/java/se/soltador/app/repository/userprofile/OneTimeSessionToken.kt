/*
 * Jackson-mapped holder for one token string read from the JSON token field.
 */
package se.soltador.app.repository.userprofile

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class OneTimeSessionToken(
    @JsonProperty("token")
    val token: String
)
