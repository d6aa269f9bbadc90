package se.soltador.app.screen.booking.v2.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The allowed object types for payment checkout type requests
 *
 * @property identifier The identifier of the object type
 */
@Keep
enum class PaymentCheckoutTypeKey(val identifier: String) {
    /**
     * Jackson writes this name, not the constant name, as the request's type; keep it equal to
     * identifier.
     */
    @JsonProperty("booking")
    BOOKING("booking"),

    @JsonProperty("bundle")
    BUNDLE("bundle")
}
