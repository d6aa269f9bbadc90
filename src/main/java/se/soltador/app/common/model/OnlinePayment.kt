/*
 * Models an online payment whose subclass Jackson picks from the JSON type field, with each kind
 * sharing a payment status.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * An unknown or missing type falls back to Void, so Jackson yields null instead of throwing.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    property = "type",
    defaultImpl = Void::class,
    include = JsonTypeInfo.As.PROPERTY,
)

@JsonSubTypes(
    JsonSubTypes.Type(value = OnlinePayment.KlarnaOnlinePayment::class, name = "Klarna"),
    JsonSubTypes.Type(value = OnlinePayment.QliroOnlinePayment::class, name = "Qliro"),
    JsonSubTypes.Type(value = OnlinePayment.CardOnFilePayment::class, name = "CardOnFile"),
)
@Keep
sealed class OnlinePayment {
    /**
     * Every subtype overrides this, so callers read status without checking the kind.
     */
    abstract val status: PaymentStatus

    @Keep
    data class KlarnaOnlinePayment(
        @JsonProperty("status")
        override val status: PaymentStatus,
    ) : OnlinePayment()

    @Keep
    data class QliroOnlinePayment(
        @JsonProperty("status")
        override val status: PaymentStatus,
    ) : OnlinePayment()

    /**
     * Only this kind adds payLater beyond the shared status.
     */
    @Keep
    data class CardOnFilePayment(
        @JsonProperty("status")
        override val status: PaymentStatus,
        val payLater: Boolean,
    ) : OnlinePayment()
}
