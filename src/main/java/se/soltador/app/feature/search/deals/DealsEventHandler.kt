/*
 * Sends values from the deals screen to DealsFragment by a fixed event id. Id 0 updates the
 * fragment's top-level flag directly. Ids 1 to 4, and every other id, cast the value to the type
 * that id expects and pass an action to launchWhenLifecycleResumed. Each instance keeps one id for
 * its whole lifetime.
 */
package se.soltador.app.feature.search.deals

import androidx.navigation.NavDestination
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.feature.search.shared.SearchNavigationRoutes
import se.soltador.app.screen.account.login.LoginScreenStarter
import se.soltador.app.screen.location.LocationModel
import se.soltador.app.screen.place.details.PlaceArgs

/**
 * Screen callbacks of [DealsFragment], selected by [eventId]. All but the destination
 * change are run through [launchWhenLifecycleResumed].
 */
internal class DealsEventHandler(
    private val eventId: Int,
    private val fragment: DealsFragment,
) : (Any) -> Unit {

    /**
     * Each branch casts value with an unchecked as, so a value of the wrong type for the id throws
     * ClassCastException; callers must pair each id with its matching type.
     */
    override fun invoke(value: Any) {
        when (eventId) {
            0 -> {
                val destination = value as NavDestination
                fragment.isTopLevelDestination = destination.route in SearchNavigationRoutes.BottomNavisRoutes
            }

            1 -> {
                val args = value as PlaceArgs
                fragment.launchWhenLifecycleResumed(
                    androidx.compose.runtime.d(18, fragment, args)
                )
            }

            2 -> {
                val model = value as LocationModel
                fragment.launchWhenLifecycleResumed(
                    androidx.compose.runtime.d(17, fragment, model)
                )
            }

            3 -> {
                val campaign = value as Boolean
                fragment.launchWhenLifecycleResumed(
                    androidx.activity.compose.c_2(campaign, fragment, 3)
                )
            }

            4 -> {
                val origin = value as LoginScreenStarter.LoginFlowOrigin
                fragment.launchWhenLifecycleResumed(
                    androidx.compose.runtime.d(16, fragment, origin)
                )
            }

            else -> {
                // Any id outside 0 to 4 expects a String, so id 7 with a PlaceArgs value throws
                // here.
                val s = value as String
                fragment.launchWhenLifecycleResumed(
                    androidx.compose.runtime.d(15, fragment, s)
                )
            }
        }
    }
}
