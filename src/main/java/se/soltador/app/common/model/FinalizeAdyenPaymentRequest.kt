/*
 * Carries the data that finalizes an Adyen payment; unlike the card request, details is required,
 * and a checkout type key and an integer payment method are added.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRawValue
import org.json.JSONObject
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutTypeKey

/**
 * Because details is emitted raw, its text must already be valid JSON.
 */
@Keep
data class FinalizeAdyenPaymentRequest(
	@JsonProperty("details") @JsonRawValue val details: JSONObject,
	@JsonProperty("paymentData") val paymentData: String?,
	@JsonProperty("type") val type: PaymentCheckoutTypeKey,
	@JsonProperty("paymentMethod") val paymentMethod: Int
)
