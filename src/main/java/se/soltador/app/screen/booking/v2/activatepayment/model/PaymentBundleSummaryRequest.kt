package se.soltador.app.screen.booking.v2.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A request used to create a payment summary for a booking or a bundle
 *
 * @param type The type of the object
 * @param id The id of the object
 * @param placeId The id of the place
 * @param hasActiveWalletMethod Whether an active wallet method exists
 * @param useRadioButtonsCheckout Whether to use the radio buttons checkout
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
