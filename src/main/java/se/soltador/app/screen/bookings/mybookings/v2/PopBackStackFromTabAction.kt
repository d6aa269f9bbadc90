/*
 * Callable that pops one back stack entry, used as the back action of waitlist details.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import androidx.navigation.NavHostController

class PopBackStackFromTabAction(
    private val receiver: NavHostController
) : () -> Unit {
    override fun invoke() {
        receiver.popBackStack()
    }
}
