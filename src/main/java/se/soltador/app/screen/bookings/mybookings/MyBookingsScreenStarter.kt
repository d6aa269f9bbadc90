/*
 * Shows the bookings fragment for a MyBookingsModel. Checkout and waitlist models select the
 * MY_BOOKINGS menu item and always get a new fragment that is added to the back stack. Other
 * models reuse an existing "BookingsFragment" by popping back to it. The exception is the two
 * booking-details models and the finished-bookings model, which always replace it with a fresh
 * fragment that carries the model in its arguments.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel.NavigateToBookingDetails
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel.NavigateToBookingDetailsFromBundleDetails
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel.NavigateToBookingDetailsFromCheckout
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel.NavigateToFinishedBookings
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel.NavigateToWaitlist
import se.soltador.app.screen.main.MainViewModel
import se.soltador.design.mp.components.menu.MenuBarItem

object MyBookingsScreenStarter {

    fun showMyBookings(
        fragmentManager: FragmentManager,
        mainViewModel: MainViewModel,
        model: MyBookingsModel
    ) {
        val fragment = fragmentManager.findFragmentByTag("BookingsFragment")
        val isFromCheckoutOrWaitingList =
            model is NavigateToBookingDetailsFromCheckout ||
                    model is NavigateToWaitlist

        if (isFromCheckoutOrWaitingList) {
            mainViewModel.selectMenuBarItem(MenuBarItem.MY_BOOKINGS)
        } else if (fragment != null
            && model !is NavigateToBookingDetails
            && model !is NavigateToBookingDetailsFromBundleDetails
            && model !is NavigateToFinishedBookings
        ) {
            // Reuse the existing bookings screen
            fragmentManager.popBackStack("BookingsFragment", 0)
            // This early return creates no fragment, so the reused fragment keeps its old
            // arguments and never receives this model.
            return
        }

        val myBookingsFragment = MyBookingsFragment().apply {
            arguments = bundleOf("arg_bookings_model" to model)
        }

        // The transaction is added to the back stack only when the user is logged out or the model
        // comes from checkout or the waitlist. Only the bundle-details model uses the left slide
        // animation.
        fragmentManager.replaceFragment(
            newFragment = myBookingsFragment,
            tag = "BookingsFragment",
            animation = if (model is NavigateToBookingDetailsFromBundleDetails)
                ReplaceFragmentAnimation.TRANSLATE_LEFT
            else null,
            addToBackStack = mainViewModel.userSessionRepository.isLoggedIn().not()
                    || isFromCheckoutOrWaitingList
        )
    }
}
