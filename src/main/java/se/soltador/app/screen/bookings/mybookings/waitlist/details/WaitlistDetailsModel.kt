/*
 * Parcelable data for one waitlist entry, carrying its id, a place name and analytics company
 * info, so it can be put in a Bundle.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.CompanyInfoAnalytics

@Parcelize
data class WaitlistDetailsModel(
    val id: Int,
    val placeDetailsName: String,
    val companyInfoAnalytics: CompanyInfoAnalytics
) : Parcelable
