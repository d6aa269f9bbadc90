/*
 * Request body that Jackson serializes as JSON, writing the property itemId under the key "id",
 * next to "type".
 */
package se.soltador.app.screen.booking.v2.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
internal data class CreateQliroBookingPaymentRequest(
    @JsonProperty("id")
    val itemId: Int,

    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey
)
