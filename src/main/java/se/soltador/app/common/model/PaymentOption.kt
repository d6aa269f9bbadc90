/*
 * Models the payment choices that can be read from JSON with Jackson, which picks a subclass from
 * the "type" property. Each subclass carries display labels and the total and final amounts, plus
 * a PaymentMethodDetails saying what is paid with. Most subclasses fix that to a singleton, while
 * the card option derives it from its saved cards. The Google Pay option can also build a
 * GooglePayActionInitializer from the first Adyen payment method it received.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.api.Environment
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import googlepay.GooglePayActionInitializer
import java.util.Locale

/**
 * JSON type names do not always match class names: "CardOnFile" gives CardPaymentOption and
 * "NewCard" gives AddCardPaymentOption. A new subclass needs an entry here to be deserialized.
 */
@JsonSubTypes(
    JsonSubTypes.Type(name = "Offline", value = PaymentOption.OfflinePaymentOption::class),
    JsonSubTypes.Type(name = "Klarna", value = PaymentOption.KlarnaPaymentOption::class),
    JsonSubTypes.Type(name = "Qliro", value = PaymentOption.QliroPaymentOption::class),
    JsonSubTypes.Type(name = "CardOnFile", value = PaymentOption.CardPaymentOption::class),
    JsonSubTypes.Type(name = "NewCard", value = PaymentOption.AddCardPaymentOption::class),
    JsonSubTypes.Type(name = "GooglePay", value = PaymentOption.GooglePayPaymentOption::class)
)
/**
 * With Void as defaultImpl, Jackson yields null for an unknown or missing "type" instead of
 * throwing, so readers of a list of options can meet null entries.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type",
    defaultImpl = Void::class
)
/**
 * Keeps these classes and their members through code shrinking, since Jackson reaches them by
 * reflection.
 */
@Keep
sealed class PaymentOption {

    /**
     * No subclass maps this from a JSON property; each one supplies it through a constructor
     * default.
     */
    abstract val paymentMethod: PaymentMethodDetails

    /**
     * Nullable here because OfflinePaymentOption accepts a null label and amount; every other
     * subclass narrows totalLabel and total to non-null.
     */
    abstract val totalLabel: String?

    abstract val total: Double?

    abstract val finalLabel: String?

    abstract val final: Double?

    @Keep
    data class CardPaymentOption(
        @JsonProperty("totalLabel")
        override val totalLabel: String,

        @JsonProperty("total")
        override val total: Double,

        @JsonProperty("finalLabel")
        override val finalLabel: String?,

        @JsonProperty("final")
        override val final: Double?,

        @JsonProperty("payLater")
        val payLater: Boolean,

        @JsonProperty("savedCards")
        val cards: List<AdyenCardDetails>,

        override val paymentMethod: PaymentMethodDetails.CardMethod = if (cards.isEmpty()) {
            // With no saved cards the card id is 0, so cards = [] gives CardMethod(cardId = 0).
            PaymentMethodDetails.CardMethod(cardId = 0)
        } else {
            // The first saved card is preselected, so cards with ids 7 and 9 give cardId 7.
            // Because copy() reuses the current value, copying with new cards keeps the old cardId
            // unless paymentMethod is passed too.
            PaymentMethodDetails.CardMethod(cardId = cards.first().id)
        }

    ): PaymentOption()

    /**
     * The only option whose total and labels may all be null, and the only one with a separate fee
     * and feeLabel.
     */
    @Keep
    data class OfflinePaymentOption(
        @JsonProperty("totalLabel")
        override val totalLabel: String?,

        @JsonProperty("total")
        override val total: Double?,

        @JsonProperty("finalLabel")
        override val finalLabel: String?,

        @JsonProperty("final")
        override val final: Double?,

        @JsonProperty("feeLabel")
        val feeLabel: String?,

        @JsonProperty("fee")
        val fee: Double?,

        override val paymentMethod: PaymentMethodDetails.OfflineMethod = PaymentMethodDetails.OfflineMethod
    ): PaymentOption()

    @Keep
    data class QliroPaymentOption(
        @JsonProperty("totalLabel")
        override val totalLabel: String,

        @JsonProperty("total")
        override val total: Double,

        @JsonProperty("finalLabel")
        override val finalLabel: String?,

        @JsonProperty("final")
        override val final: Double?,

        override val paymentMethod: PaymentMethodDetails.QliroMethod = PaymentMethodDetails.QliroMethod
    ): PaymentOption()

    @Keep
    data class KlarnaPaymentOption(
        @JsonProperty("totalLabel")
        override val totalLabel: String,

        @JsonProperty("total")
        override val total: Double,

        @JsonProperty("finalLabel")
        override val finalLabel: String?,

        @JsonProperty("final")
        override val final: Double?,

        override val paymentMethod: PaymentMethodDetails.KlarnaMethod = PaymentMethodDetails.KlarnaMethod
    ): PaymentOption()

    /**
     * Like CardPaymentOption but with no saved cards, so its method is always the AddCardMethod
     * singleton.
     */
    @Keep
    data class AddCardPaymentOption(
        @JsonProperty("totalLabel")
        override val totalLabel: String,

        @JsonProperty("total")
        override val total: Double,

        @JsonProperty("finalLabel")
        override val finalLabel: String?,

        @JsonProperty("final")
        override val final: Double?,

        @JsonProperty("payLater")
        val payLater: Boolean,

        override val paymentMethod: PaymentMethodDetails.AddCardMethod = PaymentMethodDetails.AddCardMethod
    ): PaymentOption()

    /**
     * paymentMethods may be absent from the JSON, and it then stays null.
     */
    @Keep
    data class GooglePayPaymentOption(
        @JsonProperty("totalLabel")
        override val totalLabel: String,

        @JsonProperty("total")
        override val total: Double,

        @JsonProperty("finalLabel")
        override val finalLabel: String?,

        @JsonProperty("final")
        override val final: Double?,

        @JsonProperty("payLater")
        val payLater: Boolean,

        override val paymentMethod: PaymentMethodDetails.GooglePayMethod = PaymentMethodDetails.GooglePayMethod,

        @JsonProperty("paymentMethods")
        val paymentMethods: List<PaymentMethod>?
    ): PaymentOption() {

        // Returns null when paymentMethods is null or empty; otherwise it uses only the first
        // entry.
        fun getGoogleActionInitializer(
            amountValue: Int,
            currency: String,
            countryCode: String
        ): GooglePayActionInitializer? {
            return paymentMethods?.firstOrNull()?.let {
                // amountValue is stored as given with no unit conversion, so 12900 with "SEK"
                // becomes Amount(value = 12900, currency = "SEK").
                val amount = Amount()
                amount.value = amountValue
                amount.currency = currency
                // countryCode gives the locale's country; the language is the device's.
                val locale = Locale(Locale.getDefault().language, countryCode)
                // The environment is always EUROPE, whatever the currency or country passed in.
                GooglePayActionInitializer(
                    environment = Environment.EUROPE,
                    paymentMethod = it,
                    countryCode = locale,
                    amount = amount
                )
            }
        }

    }

}
