/*
 * Request body that asks for a payment summary. The property useRadioButtonsCheckout goes under
 * the shorter JSON key "radioButtonsCheckout", and both booleans must be given.
 */
package se.soltador.app.screen.booking.v2.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
internal data class PaymentBookingSummaryRequest(
    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey,

    @JsonProperty("id")
    val id: Int,

    @JsonProperty("hasActiveWalletMethod")
    val hasActiveWalletMethod: Boolean,

    @JsonProperty("radioButtonsCheckout")
    val useRadioButtonsCheckout: Boolean
)
