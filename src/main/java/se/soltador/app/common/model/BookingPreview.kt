/*
 * Holds a booking summary bound from JSON by Jackson: its id, start time, optional end time and
 * place preview.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

import java.time.OffsetDateTime

@Keep
data class BookingPreview(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("startTs")
    val startDateTime: OffsetDateTime,
    @JsonProperty("endTs")
    val endDateTime: OffsetDateTime?,
    @JsonProperty("place")
    val placePreview: PlacePreview,
)
