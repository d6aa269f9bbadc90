package se.soltador.app.common.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Bound by the lowercase JSON names, not the constant names.
 */
@Keep
enum class BookingStatus {
    @JsonProperty("booked") BOOKED,
    @JsonProperty("canceled") CANCELED
}
