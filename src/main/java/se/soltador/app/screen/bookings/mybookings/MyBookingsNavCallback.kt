package se.soltador.app.screen.bookings.mybookings

import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import se.soltador.app.screen.main.MainViewModel

/**
 * Navigation callbacks for the my bookings screens, selected by [id].
 * [target] is a [NavHostController] for id 0 and a [MainViewModel] otherwise.
 */
class MyBookingsNavCallback(
    val id: Int,
    val target: Any
) : (Any?) -> Unit {

    /**
     * Id 0 needs a non-null Int booking id. Other ids need a non-null NavDestination, and target must match the
     * id or the cast throws.
     */
    override fun invoke(value: Any?) {
        when (id) {
            0 -> navigateToBookingDetails(target as NavHostController, value as Int, false)
            else -> {
                val model = target as MainViewModel
                val destination = value as NavDestination
                // Called on every destination change, so enter and leave may each be called more
                // than once in a row.
                if (rootRoutes.contains(destination.route)) {
                    model.updateSelection()
                } else {
                    model.hideBottomNavigation()
                }
            }
        }
    }
}
