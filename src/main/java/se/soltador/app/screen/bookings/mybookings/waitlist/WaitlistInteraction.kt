/*
 * Sealed set of results the waitlist flow can report. Only PickTime carries data, a PickTimeModel,
 * and the other three are singletons.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

import se.soltador.app.screen.booking.timepicker.PickTimeModel

sealed interface WaitlistInteraction {
    data class PickTime(val pickTimeModel: PickTimeModel) : WaitlistInteraction

    data object Confirmation : WaitlistInteraction

    data object Details : WaitlistInteraction

    data object FirstTimeBooking : WaitlistInteraction
}
