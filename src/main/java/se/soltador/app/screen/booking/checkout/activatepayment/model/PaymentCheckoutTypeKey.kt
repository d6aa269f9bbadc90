/*
 * Lists the checkout type keys, and each constant's JSON name and identifier hold the same
 * lowercase string.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

@Keep
enum class PaymentCheckoutTypeKey(val identifier: String) {
    @JsonProperty("booking")
    BOOKING("booking"),
    @JsonProperty("bundle")
    BUNDLE("bundle")
}
