/*
 * Parcelable pair of an optional apply-screen item and its waitlist request, carried in fragment
 * arguments.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.retrofit.api.waitlist.WaitlistRequest

@Parcelize
data class WaitlistApplyModel(
    val item: WaitlistApplyViewItem?,
    val requestData: WaitlistRequest
) : Parcelable
