/*
 * Parcelable navigation request that MyBookingsFragment reads from its arguments; each subtype
 * names a destination, and detail variants carry a booking id or deeplink.
 */
package se.soltador.app.screen.bookings.mybookings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.Deeplink

sealed class MyBookingsModel : Parcelable {
    @Parcelize
    data object NavigateToMyBookings : MyBookingsModel()

    @Parcelize
    data object NavigateToWaitlist : MyBookingsModel()

    @Parcelize
    data object NavigateToFinishedBookings : MyBookingsModel()

    @Parcelize
    data class NavigateToBookingDetailsFromCheckout(val bookingId: Int) : MyBookingsModel()

    /**
     * This has the same payload as the checkout variant; only the subtype differs.
     */
    @Parcelize
    data class NavigateToBookingDetailsFromBundleDetails(val bookingId: Int) : MyBookingsModel()

    @Parcelize
    data class NavigateToBookingDetails(val bookingDetailsDeeplink: Deeplink.BookingDetailsDeeplink) : MyBookingsModel()
}
