/*
 * Models the payment choices a JSON payload can offer, as one sealed family that Jackson builds by
 * reading a "type" field and picking the matching subclass. Every option carries hidden and
 * highlighted flags. Most options also carry a label-and-amount pair for the total and a nullable
 * pair for the final amount. The card and wallet options add saved card details, a pay-later flag
 * or a list of Adyen payment methods.
 */
package se.soltador.app.common.model.v4

import androidx.annotation.Keep
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import se.soltador.app.common.model.AdyenCardDetails

@Keep
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "type", defaultImpl = Void::class)
@JsonSubTypes(
    JsonSubTypes.Type(value = PaymentOption.OfflinePaymentOption::class, name = "Offline"),
    JsonSubTypes.Type(value = PaymentOption.KlarnaPaymentOption::class, name = "Klarna"),
    JsonSubTypes.Type(value = PaymentOption.QliroPaymentOption::class, name = "Qliro"),
    JsonSubTypes.Type(value = PaymentOption.CardPaymentOption::class, name = "CardOnFile"),
    JsonSubTypes.Type(value = PaymentOption.AddCardPaymentOption::class, name = "NewCard"),
    JsonSubTypes.Type(value = PaymentOption.GooglePayPaymentOption::class, name = "GooglePay"),
    JsonSubTypes.Type(value = PaymentOption.WellnessCardPaymentOption::class, name = "Wellnesscard"),
    JsonSubTypes.Type(value = PaymentOption.GiftCardPaymentOption::class, name = "Giftcard"),
    JsonSubTypes.Type(value = PaymentOption.ValueCardPaymentOption::class, name = "Valuecard"),
    JsonSubTypes.Type(value = PaymentOption.SwishPaymentOption::class, name ="Swish")
)
sealed class PaymentOption {
    /**
     * Declared on the base so a list of mixed options can be filtered without checking each
     * subtype.
     */
    abstract val hidden: Boolean
    /**
     * Each subclass defaults this to false when a Kotlin caller omits it.
     */
    abstract val highlighted: Boolean

    /**
     * Every amount and label here is nullable, unlike the other priced options, which require
     * totalLabel and total.
     */
    @Keep
    data class OfflinePaymentOption(
        @JsonProperty("totalLabel")
        val totalLabel: String?,
        @JsonProperty("total")
        val total: Double?,
        @JsonProperty("finalLabel")
        val finalLabel: String?,
        @JsonProperty("final")
        val final: Double?,
        @JsonProperty("hidden")
        override val hidden: Boolean,
        @JsonProperty("highlighted")
        override val highlighted: Boolean = false
    ) : PaymentOption()

    /**
     * Requires totalLabel and total; the final label and amount may be absent.
     */
    @Keep
    data class KlarnaPaymentOption(
        @JsonProperty("totalLabel")
        val totalLabel: String,
        @JsonProperty("total")
        val total: Double,
        @JsonProperty("finalLabel")
        val finalLabel: String?,
        @JsonProperty("final")
        val final: Double?,
        @JsonProperty("hidden")
        override val hidden: Boolean,
        @JsonProperty("highlighted")
        override val highlighted: Boolean = false
    ) : PaymentOption()

    /**
     * Has the same fields and nullability as the Klarna option; only the "Qliro" type name tells
     * them apart.
     */
    @Keep
    data class QliroPaymentOption(
        @JsonProperty("totalLabel")
        val totalLabel: String,
        @JsonProperty("total")
        val total: Double,
        @JsonProperty("finalLabel")
        val finalLabel: String?,
        @JsonProperty("final")
        val final: Double?,
        @JsonProperty("hidden")
        override val hidden: Boolean,
        @JsonProperty("highlighted")
        override val highlighted: Boolean = false
    ) : PaymentOption()

    /**
     * The JSON key "savedCards" fills the cards property. The list is non-null, so an empty list
     * means there are no saved cards. payLater is a required flag.
     */
    @Keep
    data class CardPaymentOption(
        @JsonProperty("totalLabel")
        val totalLabel: String,
        @JsonProperty("total")
        val total: Double,
        @JsonProperty("finalLabel")
        val finalLabel: String?,
        @JsonProperty("final")
        val final: Double?,
        @JsonProperty("payLater")
        val payLater: Boolean,
        @JsonProperty("savedCards")
        val cards: List<AdyenCardDetails>,
        @JsonProperty("hidden")
        override val hidden: Boolean,
        @JsonProperty("highlighted")
        override val highlighted: Boolean = false
    ) : PaymentOption()

    /**
     * Has the same pricing and payLater fields as CardPaymentOption but no saved cards, and is
     * selected by the "NewCard" type name.
     */
    @Keep
    data class AddCardPaymentOption(
        @JsonProperty("totalLabel")
        val totalLabel: String,
        @JsonProperty("total")
        val total: Double,
        @JsonProperty("finalLabel")
        val finalLabel: String?,
        @JsonProperty("final")
        val final: Double?,
        @JsonProperty("payLater")
        val payLater: Boolean,
        @JsonProperty("hidden")
        override val hidden: Boolean,
        @JsonProperty("highlighted")
        override val highlighted: Boolean = false
    ) : PaymentOption()

    /**
     * paymentMethods holds Adyen PaymentMethod objects and is nullable, so code that reads it must
     * handle an absent list.
     */
    @Keep
    data class GooglePayPaymentOption(
        @JsonProperty("totalLabel")
        val totalLabel: String,
        @JsonProperty("total")
        val total: Double,
        @JsonProperty("finalLabel")
        val finalLabel: String?,
        @JsonProperty("final")
        val final: Double?,
        @JsonProperty("payLater")
        val payLater: Boolean,
        @JsonProperty("hidden")
        override val hidden: Boolean,
        @JsonProperty("highlighted")
        override val highlighted: Boolean = false,
        @JsonProperty("paymentMethods")
        val paymentMethods: List<PaymentMethod>?
    ) : PaymentOption()

    /**
     * Carries only the display flags and no amounts.
     */
    @Keep
    data class WellnessCardPaymentOption(
        @JsonProperty("hidden")
        override val hidden: Boolean,
        @JsonProperty("highlighted")
        override val highlighted: Boolean = false
    ) : PaymentOption()

    /**
     * Has only the display flags, like the wellness card option.
     */
    @Keep
    data class GiftCardPaymentOption(
        @JsonProperty("hidden")
        override val hidden: Boolean,
        @JsonProperty("highlighted")
        override val highlighted: Boolean = false
    ) : PaymentOption()

    /**
     * Has only the display flags; its type name is "Valuecard".
     */
    @Keep
    data class ValueCardPaymentOption(
        @JsonProperty("hidden")
        override val hidden: Boolean,
        @JsonProperty("highlighted")
        override val highlighted: Boolean = false
    ) : PaymentOption()

    /**
     * Has the same pricing fields as the Klarna option plus a nullable Adyen paymentMethods list,
     * but no payLater flag.
     */
    @Keep
    data class SwishPaymentOption(
            @JsonProperty("totalLabel")
            val totalLabel: String,
            @JsonProperty("total")
            val total: Double,
            @JsonProperty("finalLabel")
            val finalLabel: String?,
            @JsonProperty("final")
            val final: Double?,
            @JsonProperty("hidden")
            override val hidden: Boolean,
            @JsonProperty("highlighted")
            override val highlighted: Boolean = false,
            @JsonProperty("paymentMethods")
            val paymentMethods: List<PaymentMethod>?
    ) : PaymentOption()
}
