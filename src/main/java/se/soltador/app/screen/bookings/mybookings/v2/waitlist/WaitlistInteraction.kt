/*
 * Lists the outcomes a waitlist screen can report: PickTime carries a PickTimeModel, and the other
 * three carry no data.
 */
package se.soltador.app.screen.bookings.mybookings.v2.waitlist

import se.soltador.app.screen.booking.pitcktime.PickTimeModel

sealed interface WaitlistInteraction {
    data class PickTime(val pickTimeModel: PickTimeModel) : WaitlistInteraction

    data object Confirmation : WaitlistInteraction

    data object FirstTimeBooking : WaitlistInteraction

    data object Details : WaitlistInteraction
}
