/*
 * Request body that sends an item id under the JSON key "id", along with a placeId and a checkout
 * type, all three required.
 */
package se.soltador.app.screen.booking.v2.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
internal data class CreateQliroBundlePaymentRequest(
    @JsonProperty("id")
    val itemId: Int,

    @JsonProperty("placeId")
    val placeId: Int,

    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey
)
