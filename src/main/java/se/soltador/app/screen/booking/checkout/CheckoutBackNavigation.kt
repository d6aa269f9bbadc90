/*
 * A deferred back action for the checkout fragment, chosen by which constructor builds it.
 * Operation 0 waits until the fragment's lifecycle is resumed, then runs a new operation-1
 * instance. Operation 1 clears the shared CheckoutV2Manager singleton and pops the parent fragment
 * manager's back stack. On the confirmation route it pops to the newest tab or place entry;
 * otherwise it pops one entry.
 */
package se.soltador.app.screen.booking.checkout

import androidx.navigation.NavHostController
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager

class CheckoutBackNavigation private constructor(
    private val operation: Int,
    private val navController: NavHostController,
    private val fragment: CheckoutFragment
) : () -> Unit {

    /**
     * The (navController, fragment) argument order selects operation 1, which does the actual pop.
     */
    constructor(navController: NavHostController, fragment: CheckoutFragment) : this(1, navController, fragment)

    /**
     * The (fragment, navController) argument order selects operation 0, which only defers the
     * work.
     */
    constructor(fragment: CheckoutFragment, navController: NavHostController) : this(0, navController, fragment)

    override fun invoke() {
        when (operation) {
            0 -> {
                fragment.launchWhenLifecycleResumed {
                    // Building an operation-1 instance here means the state clearing and popping
                    // only run once the fragment is resumed.
                    CheckoutBackNavigation(navController, fragment).invoke()
                }
            }
            else -> {
                // Checkout state is cleared before any pop, so a checkout opened later does not
                // see this one's data.
                CheckoutV2Manager.getInstance().clear()

                val currentDestination = navController.currentDestination
                // Split with an empty delimiter set leaves the string whole, so destinationType is
                // the full route and matches "confirmation" only when the route equals it exactly.
                val destinationType = currentDestination?.route?.split(*charArrayOf())?.firstOrNull()

                // On the confirmation screen, pop back to the most recent tab or place entry
                // instead of returning into the checkout flow.
                val backStackEntryName = if (destinationType == "confirmation") {
                    (fragment.parentFragmentManager.backStackEntryCount - 1 downTo 0)
                        .firstNotNullOfOrNull {
                            // The scan runs from the top entry downward, so the first name
                            // accepted is the most recent matching entry.
                            val name = fragment
                                .parentFragmentManager.getBackStackEntryAt(it)
                                .name
                            val destination = name
                                ?.split(*charArrayOf())
                                ?.firstOrNull()

                            // Any other entry name gives null, which makes firstNotNullOfOrNull
                            // keep scanning. If no entry matches, the result is null.
                            when (destination) {
                                "DealsFragment" -> name
                                "FavoritesFragment" -> name
                                "BookingsFragment" -> name
                                "MyAccountFragment" -> name
                                "PlaceFragment" -> name
                                "SearchResultsFragment" -> name
                                else -> null
                            }
                        }
                } else null

                // Off the confirmation route, or with no matching entry, only the top entry is
                // popped.
                if (backStackEntryName == null) {
                    fragment.parentFragmentManager.popBackStack()
                } else {
                    // Flags 0 pops everything above the named entry and keeps that entry. For the
                    // stack [DealsFragment, PlaceFragment, checkout], the scan stops at
                    // PlaceFragment, which ends up on top.
                    fragment.parentFragmentManager.popBackStack(
                        backStackEntryName,
                        0
                    )
                }
            }
        }
    }
}
