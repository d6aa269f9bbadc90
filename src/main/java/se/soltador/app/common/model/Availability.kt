/*
 * Models a place's booking availability as one of four variants. Jackson picks the variant from
 * the JSON "type" value. Two variants carry slot lists with the place's time zone name, one
 * carries only a date-time, and one carries nothing.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import java.time.OffsetDateTime

/**
 * Maps each "type" name to its subclass. The JSON names are shorter than the Kotlin class names.
 */
@JsonSubTypes(
    JsonSubTypes.Type(name = "AtHand", value = Availability.AvailabilityAtHand::class),
    JsonSubTypes.Type(name = "InFuture", value = Availability.AvailabilityInFuture::class),
    JsonSubTypes.Type(name = "None", value = Availability.AvailabilityNone::class),
    JsonSubTypes.Type(name = "ListView", value = Availability.AvailabilityListView::class)
)
/**
 * The type name is read from a "type" property inside the same JSON object.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "type", use = JsonTypeInfo.Id.NAME)
@Keep
sealed class Availability {

    @Keep
    data object AvailabilityNone : Availability()
    @Keep
    data class AvailabilityAtHand(
        @JsonProperty("availability") val availableSlots: List<AvailabilitySlot>,
        @JsonProperty("placeTz") val placeTimezone: String
    ) : Availability()

    /**
     * Same shape as AvailabilityAtHand, but it holds AvailabilityListSlot entries instead of
     * AvailabilitySlot.
     */
    @Keep
    data class AvailabilityListView(
        @JsonProperty("availability") val availableSlots: List<AvailabilityListSlot>,
        @JsonProperty("placeTz") val placeTimezone: String
    ) : Availability()

    /**
     * The JSON key "date" holds a full date-time with its offset.
     */
    @Keep
    data class AvailabilityInFuture(
        @JsonProperty("date") val dateTime: OffsetDateTime
    ) : Availability()
}
