/*
 * Callable that opens the "waitlist_details" route on the given controller through the project's
 * navigate extension, passing an empty map.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import androidx.navigation.NavHostController
import se.soltador.app.extensions.navigate

class WaitlistDetailsNavigation(
    private val receiver: NavHostController
) : () -> Unit {
    override fun invoke() {
        receiver.navigate("waitlist_details", emptyMap())
    }
}
