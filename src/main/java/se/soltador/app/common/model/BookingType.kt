/*
 * Lists the booking kinds, read from the lowercase JSON values upcoming and finished.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
enum class BookingType {
    @JsonProperty("upcoming") UPCOMING,
    @JsonProperty("finished") FINISHED
}
