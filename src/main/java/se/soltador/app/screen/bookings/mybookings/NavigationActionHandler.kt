/*
 * Performs the fragment's actions that take no arguments. Id 0 returns the MyBookingsModel stored
 * in the fragment arguments. Ids 2 to 6 open a screen through the parent FragmentManager right
 * away. Ids 1, 8, 9 and any unmatched id create a new handler with another id and run it once the
 * lifecycle is resumed. Id 7 chooses between acting at once and deferring. Every id except 0
 * returns Unit, so only id 0's result carries data.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.fragment.app.FragmentManager
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.screen.booking.checkout.CheckoutScreenStarter
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesScreenStarter
import se.soltador.app.screen.home.HomeScreenStarter
import se.soltador.design.mp.components.menu.MenuBarItem

/**
 * Actions of [MyBookingsFragment] without arguments, selected by [id].
 * Id 0 reads the fragment's [MyBookingsModel] from its arguments.
 */
class NavigationActionHandler(
    val fragment: MyBookingsFragment,
    val id: Int
) : () -> Any {

    /**
     * Deferred ids map as 1 to 6, 8 to 2, 9 to 5, and any other unmatched id to 4. Ids 2, 5 and 6
     * all start checkout the same way.
     */
    override fun invoke(): Any {
        return when (id) {
            0 -> {
                val bundle = fragment.requireArguments()
                val model = bundle.getParcelableCompat("arg_bookings_model", MyBookingsModel::class.java)
                // Throws IllegalArgumentException when the lookup yields null, so the fragment
                // must be created with this argument set.
                requireNotNull(model)
            }
            1 -> {
                fragment.launchWhenLifecycleResumed { NavigationActionHandler(fragment, 6)() }
                Unit
            }
            2 -> {
                val parentFragmentManager: FragmentManager = fragment.parentFragmentManager
                CheckoutScreenStarter.start(parentFragmentManager)
                Unit
            }
            3 -> {
                // The pop is requested before the home screen is shown, so this entry is removed
                // as home opens.
                fragment.parentFragmentManager.popBackStack()
                val parentFragmentManager: FragmentManager = fragment.parentFragmentManager
                HomeScreenStarter.showHome(parentFragmentManager)
                Unit
            }
            4 -> {
                val parentFragmentManager: FragmentManager = fragment.parentFragmentManager
                val model = ConfirmSelectedServicesModel(false)
                ConfirmSelectedServicesScreenStarter.show(parentFragmentManager, model)
                Unit
            }
            5 -> {
                val parentFragmentManager: FragmentManager = fragment.parentFragmentManager
                CheckoutScreenStarter.start(parentFragmentManager)
                Unit
            }
            6 -> {
                val parentFragmentManager: FragmentManager = fragment.parentFragmentManager
                CheckoutScreenStarter.start(parentFragmentManager)
                Unit
            }
            7 -> {
                // When the user came from bundle details, leaving selects the my-account menu item
                // and pops this screen instead of going home.
                if (fragment.model is MyBookingsModel.NavigateToBookingDetailsFromBundleDetails) {
                    fragment.mainViewModel.selectMenuBarItem(MenuBarItem.MY_ACCOUNT)
                    fragment.parentFragmentManager.popBackStack()
                } else {
                    // Otherwise id 3 runs once the fragment is resumed, which pops the back stack
                    // and shows home.
                    fragment.launchWhenLifecycleResumed { NavigationActionHandler(fragment, 3)() }
                }
                Unit
            }
            8 -> {
                fragment.launchWhenLifecycleResumed { NavigationActionHandler(fragment, 2)() }
                Unit
            }
            9 -> {
                fragment.launchWhenLifecycleResumed { NavigationActionHandler(fragment, 5)() }
                Unit
            }
            else -> {
                fragment.launchWhenLifecycleResumed { NavigationActionHandler(fragment, 4)() }
                Unit
            }
        }
    }
}
