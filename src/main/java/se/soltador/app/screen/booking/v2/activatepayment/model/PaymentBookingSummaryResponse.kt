/*
 * Response model for the payment summary, with two JSON keys mapped to shorter names:
 * "finalPricePreviewLabel" becomes finalPriceLabel and "finalPricePreview" becomes finalPrice.
 */
package se.soltador.app.screen.booking.v2.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.v4.PaymentOption
import se.soltador.app.common.model.v4.TotalPrice

/**
 * Every field is nullable and defaults to null, so callers must handle any of them being absent.
 */
@Keep
internal data class PaymentBookingSummaryResponse(
    @JsonProperty("finalPricePreviewLabel")
    val finalPriceLabel: String? = null,

    @JsonProperty("finalPricePreview")
    val finalPrice: Double? = null,

    @JsonProperty("totalPrice")
    val totalPrice: TotalPrice? = null,

    @JsonProperty("preSelectedPaymentMethod")
    val preSelectedPaymentMethod: PaymentOption? = null
)
