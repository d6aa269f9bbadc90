/*
 * Jackson request body asking for a booking payment summary for one id and checkout type.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * useRadioButtonsCheckout is written under the JSON key "radioButtonsCheckout".
 */
@Keep
data class PaymentBookingSummaryRequest(
        @JsonProperty("type")
        val type: PaymentCheckoutTypeKey,

        @JsonProperty("id")
        val id: Int,

        @JsonProperty("hasActiveWalletMethod")
        val hasActiveWalletMethod: Boolean,

        @JsonProperty("radioButtonsCheckout")
        val useRadioButtonsCheckout: Boolean
)
