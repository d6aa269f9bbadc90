/*
 * Lists the navigation events the time picker can emit, some with a payload for the target screen.
 */
package se.soltador.app.screen.booking.timepicker

import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeModel
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyModel

sealed interface PickTimeNavigation {

    data class BackToPreviousScreen(override val markAsHandled: () -> Unit) : PickTimeNavigation

    data class CalendarPage(val weekIndex: Int, override val markAsHandled: () -> Unit) : PickTimeNavigation

    data class CheckoutScreen(override val markAsHandled: () -> Unit) : PickTimeNavigation

    data class PermissionSettingsScreen(override val markAsHandled: () -> Unit) : PickTimeNavigation

    data class WaitlistConfirmationScreen(
        val model: WaitlistApplyModel,
        override val markAsHandled: () -> Unit,
    ) : PickTimeNavigation

    data class ChangeEmployeeScreen(
        val model: ChangeEmployeeModel,
        override val markAsHandled: () -> Unit,
    ) : PickTimeNavigation

    /**
     * Every variant overrides this callback, so the consumer can call it on any event after acting
     * on it, without checking the subtype.
     */
    val markAsHandled: () -> Unit
}
