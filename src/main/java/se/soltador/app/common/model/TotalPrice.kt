/*
 * Models a price total read from JSON by Jackson, where the "type" property picks the Free or
 * ByPaymentOption subtype. A ByPaymentOption price can build a Google Pay initializer from its
 * Google Pay option, while a Free price never does.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import googlepay.GoogleActionInitializer

@Keep
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@JsonSubTypes(
    JsonSubTypes.Type(Free::class, name = "Free"),
    JsonSubTypes.Type(ByPaymentOption::class, name = "ByPaymentOption")
)
sealed class TotalPrice {
    @Keep
    data class ByPaymentOption(@JsonProperty("options") private val paymentOptionsNullable: List<PaymentOption?>) :
        TotalPrice() {
        // Null entries from the payload are dropped
        val paymentOptions: List<PaymentOption> = paymentOptionsNullable.filterNotNull()
        /**
         * This is computed once at construction from the filtered list, so a payload holding only
         * null options also counts as having none.
         */
        val noPaymentOptionExist: Boolean = paymentOptions.isEmpty()
    }

    @Keep
    data class Free(
        @JsonProperty("totalLabel") val totalLabel: String,
        @JsonProperty("total") val total: Double?,
        @JsonProperty("finalLabel") val finalLabel: String?,
        @JsonProperty("final") val `final`: Double?
    ) : TotalPrice()

    /**
     * Returns null for Free, and also when no GooglePayPaymentOption exists, because find and the
     * safe cast yield null and the ?. call is skipped.
     */
    fun getGoogleActionInitializer(
        amountValue: Int,
        currency: String,
        countryCode: String,
    ): GoogleActionInitializer? {
        return when (this) {
            is Free -> null
            // Only the first Google Pay option is used
            is ByPaymentOption -> (paymentOptions.find {
                it is PaymentOption.GooglePayPaymentOption
            } as? PaymentOption.GooglePayPaymentOption)?.getGoogleActionInitializer(
                amountValue,
                currency,
                countryCode
            )
        }
    }
}
