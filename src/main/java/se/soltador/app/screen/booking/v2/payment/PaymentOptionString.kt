/*
 * Text for a payment option, held either as a literal string or as a string resource id; it can be
 * parcelled.
 */
package se.soltador.app.screen.booking.v2.payment

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class PaymentOptionString: Parcelable {
    data class Literal(val string: String): PaymentOptionString()
    data class Res(@StringRes val res: Int): PaymentOptionString()
}
