/*
 * Opens the login screen as a fragment that records which screen sent the user there. show puts a
 * LoginFlowOrigin under the "origin" key in the new fragment's arguments, then swaps the fragment
 * in with a fade and adds it to the back stack. getFlowOrigin reads the same key back, so both
 * must use the same key.
 */
package se.soltador.app.screen.account.login.v2

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.AvailabilitySlotDetails
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyModel
import se.soltador.app.screen.place.addtofavorites.AddToFavoritesModel
import se.soltador.app.screen.place.employeedetails.v2.BookingFlowRoute
import timber.log.Timber

object LoginScreenStarter {

    /**
     * Reads the origin that [show] put into the fragment arguments.
     */
    fun getFlowOrigin(arguments: Bundle): LoginFlowOrigin =
        requireNotNull(BundleCompat.getParcelable(arguments, "origin", LoginFlowOrigin::class.java))

    fun show(
        fragmentManager: FragmentManager,
        origin: LoginFlowOrigin,
    ) {
        Timber.d("Show: $origin")

        val fragment: Fragment = LoginFragment().apply {
            // Any LoginFlowOrigin is Parcelable, so bundleOf stores it as a parcelable that
            // getFlowOrigin can read back under this key.
            arguments = bundleOf("origin" to origin)
        }

        fragmentManager.replaceFragment(
            newFragment = fragment,
            tag = "LoginFragment",
            animation = ReplaceFragmentAnimation.FADE_IN_FADE_OUT,
            addToBackStack = true,
        )
    }

    sealed interface LoginFlowOrigin: Parcelable {

        @Parcelize
        data object Splash: LoginFlowOrigin

        @Parcelize
        data class EmployeeDetails(val route: BookingFlowRoute): LoginFlowOrigin

        @Parcelize
        data object SelectEmployee: LoginFlowOrigin

        @Parcelize
        data object BuyBundle: LoginFlowOrigin

        @Parcelize
        data object AddToFavorites: LoginFlowOrigin

        @Parcelize
        data class AddToFavoritesDialog(val model: AddToFavoritesModel): LoginFlowOrigin

        @Parcelize
        data class BookSlot(val availabilitySlotDetails: AvailabilitySlotDetails): LoginFlowOrigin

        @Parcelize
        data object BookService: LoginFlowOrigin

        @Parcelize
        data class ConfirmSelectedServices(val model: ConfirmSelectedServicesModel): LoginFlowOrigin

        @Parcelize
        data class Waitlist(val model: WaitlistApplyModel): LoginFlowOrigin
    }
}
