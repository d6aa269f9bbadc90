/*
 * Callable that pops the top entry of the given controller's back stack.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import androidx.navigation.NavHostController

class PopBackStackAction(
    private val receiver: NavHostController
) : () -> Unit {
    override fun invoke() {
        receiver.popBackStack()
    }
}
