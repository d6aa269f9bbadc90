/*
 * Maps a JSON object whose only field is an integer id.
 */
package se.soltador.app.screen.booking.v2.swish.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class BundleWithSwishPaymentResponse(
    @JsonProperty("id")
    val id: Int
)
