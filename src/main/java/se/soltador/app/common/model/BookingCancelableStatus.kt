/*
 * Models whether a booking can still be cancelled, as a sealed class whose subclass Jackson picks
 * from the JSON "type" property.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import java.time.OffsetDateTime

@JsonSubTypes(
    JsonSubTypes.Type(
        value = BookingCancelableStatus.BookingCancelable::class,
        name = "Cancelable"
    ),
    JsonSubTypes.Type(
        value = BookingCancelableStatus.BookingNonCancelable::class,
        name = "NonCancelable"
    )
)
/**
 * A "type" of "Cancelable" yields BookingCancelable, which also reads the "untilTs" deadline,
 * while "NonCancelable" yields the singleton object.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type"
)
@Keep
sealed class BookingCancelableStatus {

    @Keep
    data class BookingCancelable(
        @JsonProperty("untilTs") val untilDateTime: OffsetDateTime
    ) : BookingCancelableStatus()

    @Keep
    object BookingNonCancelable : BookingCancelableStatus()
}
