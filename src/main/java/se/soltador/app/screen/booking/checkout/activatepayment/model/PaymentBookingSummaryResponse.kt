/*
 * Jackson response body for the booking payment summary: price preview, total price, preselected
 * payment option and dynamic form fields.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.DynamicFormField
import se.soltador.app.common.model.v4.PaymentOption
import se.soltador.app.common.model.v4.TotalPrice

/**
 * Every property is nullable and defaults to null, so readers must handle each one being absent;
 * formFields maps to dynamicFormFields.
 */
@Keep
data class PaymentBookingSummaryResponse(
        @JsonProperty("finalPricePreviewLabel")
        val finalPriceLabel: String? = null,

        @JsonProperty("finalPricePreview")
        val finalPrice: Double? = null,

        @JsonProperty("totalPrice")
        val totalPrice: TotalPrice? = null,

        @JsonProperty("preSelectedPaymentMethod")
        val preSelectedPaymentMethod: PaymentOption? = null,

        @JsonProperty("formFields")
        val dynamicFormFields: List<DynamicFormField>? = null
)
