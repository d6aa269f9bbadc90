/*
 * The smallest payment request: an item id and a checkout type key. startKlarnaPayment sends it as
 * its body.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class CreateBookingPaymentRequest(
    @JsonProperty("id")
    val itemId: Int,
    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey
)
