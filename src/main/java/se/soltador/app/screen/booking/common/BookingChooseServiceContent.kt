/*
 * Wraps one service row and its select and info callbacks in an object that is itself a composable
 * lambda, so it can be passed wherever such a lambda is expected. Calling it renders
 * ServiceChooseContent with the values it holds.
 */
package se.soltador.app.screen.booking.common

import androidx.compose.runtime.Composable

class BookingChooseServiceContent(
    private val service: BookingChooseListable.ServiceBookingChooseListable,
    private val onSelect: (service: BookingChooseListable.ServiceBookingChooseListable) -> Unit,
    private val onInfo: (service: BookingChooseListable.ServiceBookingChooseListable) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ServiceChooseContent(service, onSelect, onInfo)
    }
}
