/*
 * The kind of Adyen token. Jackson reads and writes each constant under its @JsonProperty name,
 * not its Kotlin name.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
enum class CardPaymentType {
    @JsonProperty("googlePayToken")
    GOOGLE_PAY,
    @JsonProperty("storedCardToken")
    STORED_CARD
}
