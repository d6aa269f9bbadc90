/*
 * Models a payment option thumbnail as either a drawable resource id or a remote URL, and
 * @Parcelize lets each variant go into a Bundle.
 */
package se.soltador.app.screen.booking.v2.payment

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

sealed class PaymentOptionImage : Parcelable {
    @Parcelize
    data class LocalIcon(@DrawableRes val res: Int) : PaymentOptionImage()

    @Parcelize
    data class RemoteBrandIcon(val url: String) : PaymentOptionImage()
}
