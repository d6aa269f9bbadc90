/*
 * Models the payment method attached to a booking as a sealed hierarchy that Jackson deserializes
 * polymorphically from a "type" field. Card and Google Pay payments carry a raw status string,
 * converted once into an AdyenStatus when the object is built. The other methods carry no data, so
 * each is a single shared instance.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * Jackson reads the subtype name from the "type" property; with Void as the default
 * implementation, an unrecognized type name deserializes to null instead of failing.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type",
    defaultImpl = Void::class
)
/**
 * The JSON names need not match the class names: "StoredCard" maps to CardPaymentMethod.
 */
@JsonSubTypes(
    value = [
        JsonSubTypes.Type(
            name = "AtSalon",
            value = MyBookingsPaymentMethod.AtSalonPaymentMethod::class
        ),
        JsonSubTypes.Type(
            name = "Klarna",
            value = MyBookingsPaymentMethod.KlarnaPaymentMethod::class
        ),
        JsonSubTypes.Type(
            name = "Qliro",
            value = MyBookingsPaymentMethod.QliroPaymentMethod::class
        ),
        JsonSubTypes.Type(
            name = "StoredCard",
            value = MyBookingsPaymentMethod.CardPaymentMethod::class
        ),
        JsonSubTypes.Type(
            name = "GooglePay",
            value = MyBookingsPaymentMethod.GooglePayPaymentMethod::class
        ),
        JsonSubTypes.Type(
            name = "Swish",
            value = MyBookingsPaymentMethod.Swish::class
        )
    ]
)
/**
 * Keeps the shrinker from removing or renaming these classes, which Jackson finds by reflection.
 */
@Keep
sealed class MyBookingsPaymentMethod {
    @Keep
    data object AtSalonPaymentMethod : MyBookingsPaymentMethod()

    @Keep
    data class CardPaymentMethod(
        @JsonProperty("status") private val privateStatus: String?,
        @JsonProperty("cardDetails") val cardDetails: BookingsAdyenCardDetails?
    ) : MyBookingsPaymentMethod() {
        /**
         * Derived from the raw status at construction and not itself read from JSON; the raw
         * string stays private but still counts in equals and toString.
         */
        val adyenStatus = AdyenStatus.fromStatus(privateStatus)
    }

    @Keep
    data class GooglePayPaymentMethod(
        @JsonProperty("status") private val privateStatus: String?
    ) : MyBookingsPaymentMethod() {
        val adyenStatus = AdyenStatus.fromStatus(privateStatus)
    }

    @Keep
    data object KlarnaPaymentMethod : MyBookingsPaymentMethod()

    @Keep
    data object QliroPaymentMethod : MyBookingsPaymentMethod()

    @Keep
    data object Swish : MyBookingsPaymentMethod()
}
