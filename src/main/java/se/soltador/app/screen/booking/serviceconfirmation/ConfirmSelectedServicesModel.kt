/*
 * Parcelable screen argument whose one flag, skipScreenWhenComingBack, is false unless the caller
 * sets it.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmSelectedServicesModel(
    val skipScreenWhenComingBack: Boolean = false,
) : Parcelable
