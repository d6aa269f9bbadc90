/*
 * Closed set of actions the booking details screen can request: opening a calendar event or URL,
 * navigating to a bundle, a place or back, sharing text, changing time, checkout, or activating
 * payment.
 */
package se.soltador.app.screen.bookings.bookingdetails

import se.soltador.app.common.model.CalendarEvent
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.place.details.PlaceArgs

sealed interface BookingDetailsInteraction {
    data class OpenCalendarApp(val event: CalendarEvent) : BookingDetailsInteraction
    data class OpenUrl(val url: String) : BookingDetailsInteraction
    data class NavigateToBundle(val bundleId: Int) : BookingDetailsInteraction
    /**
     * Carries no data, so all instances are equal.
     */
    data object OpenCheckout : BookingDetailsInteraction
    data class Share(val text: String) : BookingDetailsInteraction
    /**
     * Carries the time-picker model used to choose a new time.
     */
    data class OpenChangeTime(val model: PickTimeModel) : BookingDetailsInteraction
    data class NavigateToPlaceDetails(val args: PlaceArgs) : BookingDetailsInteraction
    data object OpenActivatePaymentFlow : BookingDetailsInteraction
    data class NavigateBackCancelBooking(val bookingId: Int): BookingDetailsInteraction
}
