/*
 * Lists the one-off events the booking details screen emits to navigate or start outside flows. It
 * is sealed, so an exhaustive when over it must handle every case.
 */
package se.soltador.app.screen.bookings.bookingdetails.v2

import se.soltador.app.screen.booking.pitcktime.PickTimeModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsModel

sealed interface BookingDetailsInteraction {
    data class NavigateToPlaceDetails(val placeDetailsModel: PlaceDetailsModel) : BookingDetailsInteraction
    data class OpenChangeTime(val model: PickTimeModel) : BookingDetailsInteraction
    data class NavigateBackCancelBooking(val bookingId: Int) : BookingDetailsInteraction
    /**
     * Neither of these two events carries any data, so one shared instance stands for each.
     */
    data object OpenCheckout : BookingDetailsInteraction
    data object OpenActivatePaymentFlow : BookingDetailsInteraction
    data class OpenUrl(val url: String) : BookingDetailsInteraction
    data class NavigateToBundle(val bundleId: Int) : BookingDetailsInteraction

}
