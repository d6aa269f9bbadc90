package se.soltador.app.screen.booking.checkout.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so any subtype can be written to a Bundle.
 */
sealed class PaymentOptionImage: Parcelable {
    @Parcelize
    data class LocalIcon(val res: Int): PaymentOptionImage()
    @Parcelize
    data class RemoteBrandIcon(val url: String): PaymentOptionImage()
}
