/*
 * Closed set of payment method variants; the sealed hierarchy lets when-expressions cover every
 * case, and each variant is Parcelable.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class PaymentMethod : Parcelable {
    /**
     * The only variant carrying data; the other five are singleton objects.
     */
    @Parcelize
    data class CardPaymentMethod(val cardId: String = "") : PaymentMethod()

    @Parcelize
    object KlarnaPaymentMethod : PaymentMethod()

    @Parcelize
    object QliroPaymentMethod : PaymentMethod()

    @Parcelize
    object GooglePayPaymentMethod : PaymentMethod()

    @Parcelize
    object OfflinePaymentMethod : PaymentMethod()

    @Parcelize
    object AddCardPaymentMethod : PaymentMethod()
}
