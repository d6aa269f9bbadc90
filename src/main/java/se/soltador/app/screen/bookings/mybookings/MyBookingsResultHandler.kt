/*
 * Turns results and navigation events into fragment actions. invoke casts the incoming value
 * according to id. Id 1 only updates a flag on the fragment. Every other id defers its follow-up
 * until the fragment's lifecycle is resumed.
 */
package se.soltador.app.screen.bookings.mybookings

import app.dispatch.startBookingFlowStep
import androidx.navigation.NavDestination
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.screen.booking.checkout.CheckoutActionLambda
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.details.PlaceArgs

/**
 * Results and navigation events handled by [MyBookingsFragment], selected by [id].
 */
class MyBookingsResultHandler(
    val fragment: MyBookingsFragment,
    val id: Int
) : (Any?) -> Unit {

    /**
     * Each branch casts value to one fixed type, so a value of another type, or null, makes the
     * cast throw before anything runs.
     */
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val booleanValue = value as Boolean
                fragment.launchWhenLifecycleResumed { startBookingFlowStep(fragment, booleanValue) }
            }
            1 -> {
                val destination = value as NavDestination
                // This flag is set at once rather than deferred, so it reflects the latest
                // destination even while the fragment is not resumed.
                fragment.isOnMyBookingsDestination = rootRoutes.contains(destination.route)
            }
            2 -> {
                val model = value as PickTimeModel
                fragment.launchWhenLifecycleResumed { CheckoutActionLambda(14, fragment, model)() }
            }
            3 -> {
                val args = value as PlaceArgs
                fragment.launchWhenLifecycleResumed { CheckoutActionLambda(13, fragment, args)() }
            }
            else -> {
                // Any id other than 0 to 3 lands here, so an unexpected id is treated as a
                // MapPlaceModel result.
                val model = value as MapPlaceModel
                fragment.launchWhenLifecycleResumed { CheckoutActionLambda(12, fragment, model)() }
            }
        }
    }
}
