/*
 * Maps an integer kind to a one-argument callback on a SearchFragment. invoke casts the untyped
 * value to the type that kind expects, then either sets keepState or hands a screen change to
 * launchWhenLifecycleResumed. Each cast runs before the launch, so a null or wrongly typed value
 * throws at call time rather than later.
 */
package se.soltador.app.feature.search.serp

import androidx.navigation.NavDestination
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.feature.search.shared.SearchNavigationRoutes
import se.soltador.app.screen.account.login.LoginScreenStarter
import se.soltador.app.screen.location.LocationModel
import se.soltador.app.screen.place.details.PlaceArgs

class SearchFragmentCallback(
    private val fragment: SearchFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val destination = value as NavDestination
                // keepState becomes true only when the new destination's route is listed in
                // SearchNavigationRoutes.routes, and false for any other destination.
                fragment.keepState = SearchNavigationRoutes.routes.contains(destination.route)
                Unit
            }
            1 -> {
                val args = value as PlaceArgs
                fragment
                    .launchWhenLifecycleResumed {
                        // Only nip, serviceId and placeName of the PlaceArgs reach the details
                        // screen.
                        fragment.showPlaceDetailsScreen(
                            nip = args.nip,
                            serviceId = args.serviceId,
                            placeName = args.placeName,
                        )
                    }
                Unit
            }
            2 -> {
                val location = value as LocationModel
                fragment
                    .launchWhenLifecycleResumed {
                        fragment.navigateToLocationAutocomplete(
                            previousLocation = location,
                        )
                    }
                Unit
            }
            3 -> {
                val showBackground = value as Boolean
                fragment
                    .launchWhenLifecycleResumed {
                        fragment.showScreenWithBackground(showBackground = showBackground)
                    }
                Unit
            }
            4 -> {
                val origin = value as LoginScreenStarter.LoginFlowOrigin
                fragment
                    .launchWhenLifecycleResumed {
                        fragment.showLoginScreen(origin = origin)
                    }
                Unit
            }
            else -> {
                // The cast still rejects a non-String value, but the text itself is not read:
                // login opens with origin UNKNOWN.
                value as String
                fragment
                    .launchWhenLifecycleResumed {
                        fragment.showLoginScreen(origin = LoginScreenStarter.LoginFlowOrigin.UNKNOWN)
                    }
                Unit
            }
        }
}
