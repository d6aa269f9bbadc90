/*
 * Payment status read from the JSON strings "Done" and "Available", not the constant names.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
enum class PaymentStatus {
    @JsonProperty("Done")
    DONE,

    @JsonProperty("Available")
    AVAILABLE;
}
