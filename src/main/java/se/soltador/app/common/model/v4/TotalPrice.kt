/*
 * Models a price block that Jackson decodes by its "type" property: either a free price with
 * labels and optional amounts, or a set of payment options. ByPaymentOption keeps the raw nullable
 * lists private and exposes only the non-null options plus a flag for when none remain.
 */
package se.soltador.app.common.model.v4

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonSubTypes(
  JsonSubTypes.Type(name = "Free", value = TotalPrice.Free::class),
  JsonSubTypes.Type(name = "ByPaymentOption", value = TotalPrice.ByPaymentOption::class)
)
/**
 * A payload with "type": "Free" decodes to Free; "ByPaymentOption" decodes to the options variant.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "type", use = JsonTypeInfo.Id.NAME)
@Keep
sealed class TotalPrice {
  @Keep
  data class Free(
    @JsonProperty("totalLabel") val totalLabel: String,
    @JsonProperty("total") val total: Double?,
    @JsonProperty("finalLabel") val finalLabel: String?,
    @JsonProperty("final") val final: Double?,
  ) : TotalPrice()

  @Keep
  data class ByPaymentOption(
    @JsonProperty("options") private val paymentOptionsNullable: List<PaymentOption?> = emptyList(),
    @JsonProperty("unsupported") private val unsupportedPaymentOptionsNullable: List<PaymentOption?> = emptyList()
  ) : TotalPrice() {

    // Null entries from the response are dropped
    val paymentOptions: List<PaymentOption> = paymentOptionsNullable.filterNotNull()
    /**
     * Computed once at construction: true when "options" is missing, empty or holds only nulls.
     */
    val noPaymentOptionExist: Boolean = paymentOptions.isEmpty()
  }
}
