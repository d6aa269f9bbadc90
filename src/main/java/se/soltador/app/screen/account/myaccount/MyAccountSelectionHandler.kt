/*
 * Acts on a MyAccountFragment with one untyped value, according to kind. Place args and card types
 * are forwarded as MyAccountNavigationAction kinds 1 and 0 through launchWhenLifecycleResumed, and
 * a NavDestination updates isAtRootRoute. A Boolean or Int either toggles bottom navigation or is
 * passed to onToggleChanged or onItemSelected.
 */
package se.soltador.app.screen.account.myaccount

import androidx.navigation.NavDestination
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import se.soltador.app.screen.place.details.PlaceArgs

class MyAccountSelectionHandler(
    val fragment: MyAccountFragment,
    val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val args = p1 as PlaceArgs
                fragment.launchWhenLifecycleResumed(MyAccountNavigationAction(1, fragment, args))
            }
            1 -> {
                val type = p1 as GiftCardWellnessCardType
                fragment.launchWhenLifecycleResumed(MyAccountNavigationAction(0, fragment, type))
            }
            2 -> {
                val destination = p1 as NavDestination
                // Any destination whose route is not in rootRoutes sets isAtRootRoute to false.
                fragment.isAtRootRoute = destination.route in rootRoutes
            }
            3 -> {
                // Kind 3 changes the bottom navigation immediately, while kinds 4 and above defer
                // their fragment call through launchWhenLifecycleResumed.
                if (p1 as Boolean) {
                    fragment.mainViewModel.showBottomNavigation()
                } else {
                    fragment.mainViewModel.hideBottomNavigation()
                }
            }
            4 -> {
                val enabled = p1 as Boolean
                fragment.launchWhenLifecycleResumed { fragment.onToggleChanged(enabled) }
            }
            else -> {
                val index = p1 as Int
                fragment.launchWhenLifecycleResumed { fragment.onItemSelected(index) }
            }
        }
    }
}
