/*
 * Wraps the terms-of-service text, read from the JSON field "text".
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class TermsOfService(
        @JsonProperty("text") val text: String
)
