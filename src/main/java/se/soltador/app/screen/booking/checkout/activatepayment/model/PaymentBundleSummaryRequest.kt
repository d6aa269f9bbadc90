/*
 * Holds the fields of a bundle summary request, which Jackson serializes under the keys named in
 * its annotations.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key for useRadioButtonsCheckout is radioButtonsCheckout, not the property's own name.
 */
@Keep
data class PaymentBundleSummaryRequest(
    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey,
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("placeId")
    val placeId: Int,
    @JsonProperty("hasActiveWalletMethod")
    val hasActiveWalletMethod: Boolean,
    @JsonProperty("radioButtonsCheckout")
    val useRadioButtonsCheckout: Boolean
)
