/*
 * Opens the bookings screen, or returns to it, in a fragment manager, depending on which
 * BookingsModel is requested. Checkout and waitlist models fire the main view model's
 * bookingsEvent and then add a new screen with popAll set. Other models reuse an existing screen
 * unless they open details, bundle details or finished bookings.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.bookings.mybookings.v2.BookingsFragment
import se.soltador.app.screen.bookings.mybookings.v2.BookingsModel
import se.soltador.app.screen.main.MainViewModel

object BookingsScreenStarter {

    fun showBookingsFragment(fragmentManager: FragmentManager,
                             mainViewModel: MainViewModel,
                             model: BookingsModel) {

        // Looked up by the same tag that the new fragment is added under.
        val fragment = fragmentManager.findFragmentByTag("BookingsFragment")

        // These models do not return here; they fall through to create a fresh screen.
        if (model is BookingsModel.NavigateToBookingDetailsFromCheckout ||
            model is BookingsModel.NavigateToWaitlist) {
            mainViewModel.bookingsEvent.setValue(Unit)
        }
        // Bookings screen already exists: return to it instead of creating a new one
        else if (fragment != null && model !is BookingsModel.NavigateToBookingDetails &&
                model !is BookingsModel.NavigateToBookingDetailsFromBundleDetails &&
                model !is BookingsModel.NavigateToFinishedBookings) {
            // Flag 0 pops the entries above the named one and leaves the named entry on top.
            fragmentManager.popBackStack("BookingsFragment", 0)
            return
        }

        // The model reaches the fragment through the arg_bookings_model argument. popAll is also
        // set when the connection monitor reports no connection.
        replaceFragment(
            fragmentManager = fragmentManager,
            fragment = BookingsFragment().also { it.arguments = bundleOf("arg_bookings_model" to model) },
            tag = "BookingsFragment",
            animation = if (model is BookingsModel.NavigateToBookingDetailsFromBundleDetails)
                ReplaceFragmentAnimation.TRANSLATE_LEFT else null,
            addToBackStack = true,
            popAll = !mainViewModel.connectionMonitorManager.isConnected() ||
                    model is BookingsModel.NavigateToBookingDetailsFromCheckout ||
                    model is BookingsModel.NavigateToWaitlist
        )
    }
}
