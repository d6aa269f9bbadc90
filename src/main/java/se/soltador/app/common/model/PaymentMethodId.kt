/*
 * Payment method codes as enum constants, each carrying its integer JSON value; the numbers are
 * not contiguous.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator

@Keep
enum class PaymentMethodId(val value: Int) {
    OFFLINE(0),
    KLARNA(1),
    QLIRO(3),
    CARD_ON_FILE(4),
    GOOGLE_PAY(6),
    APPLE_PAY(7);

    companion object {
        @JsonCreator
        @JvmStatic
        fun creator(value: Int): PaymentMethodId? {
            // An unmatched code, such as 2, returns null rather than throwing.
            return values().firstOrNull { it.value == value }
        }
    }
}
