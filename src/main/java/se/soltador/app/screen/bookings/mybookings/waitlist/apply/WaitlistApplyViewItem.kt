/*
 * Holds the display strings and slot id for the waitlist apply screen, Parcelable so it can be
 * stored in a Bundle.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WaitlistApplyViewItem(
    val placeName: String,
    val titleDate: String,
    val timeToDisplay: String,
    val serviceName: String,
    val durationAndPricingLabel: String?,
    val serviceDescription: String?,
    val slotId: String,
) : Parcelable
