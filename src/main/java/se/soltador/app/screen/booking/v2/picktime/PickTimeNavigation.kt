/*
 * Models one-off navigation events from the time picker. Every variant carries a markAsHandled
 * lambda so the receiver can report that the event was consumed.
 */
package se.soltador.app.screen.booking.v2.picktime

import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeModel
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyModel

sealed interface PickTimeNavigation {
    /**
     * Each variant overrides this. Data-class equality compares this lambda by reference.
     */
    val markAsHandled: () -> Unit

    data class BackToPreviousScreen(override val markAsHandled: () -> Unit) : PickTimeNavigation

    data class CheckoutScreen(override val markAsHandled: () -> Unit) : PickTimeNavigation

    /**
     * weekIndex selects which calendar week to open.
     */
    data class CalendarPage(val weekIndex: Int, override val markAsHandled: () -> Unit) : PickTimeNavigation

    data class WaitlistConfirmationScreen(
        val model: WaitlistApplyModel,
        override val markAsHandled: () -> Unit
    ) : PickTimeNavigation

    data class ChangeEmployeeScreen(
        val model: ChangeEmployeeModel,
        override val markAsHandled: () -> Unit
    ) : PickTimeNavigation
}
