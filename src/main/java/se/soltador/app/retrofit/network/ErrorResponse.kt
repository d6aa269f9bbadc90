/*
 * Jackson-mapped error body whose only field is a nullable message.
 */
package se.soltador.app.retrofit.network

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class ErrorResponse(
        @JsonProperty("message") val message: String?
)
