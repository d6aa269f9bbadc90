/*
 * Models a booking's tip state for Jackson: the JSON "type" property selects TipAvailable or
 * TipDone, and both carry the performer.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@Keep
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type"
)
@JsonSubTypes(
    JsonSubTypes.Type(value = BookingTip.BookingTipDone::class, name = "TipDone"),
    JsonSubTypes.Type(
        value = BookingTip.BookingTipAvailable::class,
        name = "TipAvailable"
    )
)
sealed class BookingTip {

    /**
     * Lets callers read the performer without checking the subclass; each subclass maps it from
     * the "performer" key.
     */
    abstract val bookingPerformer: BookingPerformer

    @Keep
    data class BookingTipAvailable(
        @JsonProperty("performer")
        override val bookingPerformer: BookingPerformer
    ) : BookingTip()

    /**
     * TipDone adds the amount as a raw string, so arithmetic on it must parse it first.
     */
    @Keep
    data class BookingTipDone(
        @JsonProperty("performer")
        override val bookingPerformer: BookingPerformer,
        @JsonProperty("amount")
        val amount: String
    ) : BookingTip()

}
