/*
 * Jackson request body that creates a Qliro bundle payment; itemId is written under the JSON key
 * "id".
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class CreateQliroBundlePaymentRequest(
        @JsonProperty("id")
        val itemId: Int,

        @JsonProperty("placeId")
        val placeId: Int,

        @JsonProperty("type")
        val type: PaymentCheckoutTypeKey,

        @JsonProperty("formValues")
        val formValues: Map<Int, Map<String, String>>?
)
