/*
 * Lists the parcelable navigation requests the bookings screen can receive: open booking details
 * from a deeplink, checkout or bundle details, or open the bookings, finished-bookings or waitlist
 * view.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.Deeplink

@Parcelize
sealed class BookingsModel : Parcelable {
    data class NavigateToBookingDetails(
        val bookingDetailsDeeplink: Deeplink.BookingDetailsDeeplink
    ) : BookingsModel()

    /**
     * Checkout and bundle-detail requests carry only a booking id, not a full deeplink.
     */
    data class NavigateToBookingDetailsFromCheckout(
        val bookingId: Int
    ) : BookingsModel()

    data class NavigateToBookingDetailsFromBundleDetails(
        val bookingId: Int
    ) : BookingsModel()

    data object NavigateToBookings : BookingsModel()

    data object NavigateToFinishedBookings : BookingsModel()

    data object NavigateToWaitlist : BookingsModel()
}
