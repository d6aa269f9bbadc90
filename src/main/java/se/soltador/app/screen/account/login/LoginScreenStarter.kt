/*
 * Opens the login screen in place of the current fragment and defines the parcelable origins that
 * record where login was started. showLogin stores the origin in the new fragment's arguments
 * under "origin", where the leave helpers read it back to choose between going home and popping
 * back. The data-carrying origins must stay parcelable, since they travel inside that argument
 * bundle.
 */
package se.soltador.app.screen.account.login

import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyModel
import se.soltador.app.screen.place.employeedetails.BookingFlowRoute
import androidx.fragment.app.FragmentManager

object LoginScreenStarter {

    fun showLogin(
        fragmentManager: FragmentManager,
        origin: LoginFlowOrigin?
    ) {
        val fragment = LoginFragment().apply {
            // A null origin is allowed; because only Splash is compared when leaving, null takes
            // the same path as any other non-Splash origin.
            arguments = bundleOf(
                "origin" to origin
            )
        }

        fragmentManager.replaceFragment(
            newFragment = fragment,
            tag = LoginFragment::class.java.simpleName,
            animation = ReplaceFragmentAnimation.FADE_IN_FADE_OUT
        )
    }

    // <editor-fold defaultstate="collapsed" desc="Login flow origin">
    @Parcelize
    sealed interface LoginFlowOrigin : Parcelable {
        /**
         * The leave helpers check only for Splash, which pops login and then opens home instead of
         * returning to the caller.
         */
        @Parcelize
        data object Splash : LoginFlowOrigin
        @Parcelize
        data object AddToFavorites : LoginFlowOrigin
        @Parcelize
        data object SelectService : LoginFlowOrigin
        @Parcelize
        data object SelectEmployee : LoginFlowOrigin
        @Parcelize
        data class SearchResult(val placeId: Int, val serviceId: Int) : LoginFlowOrigin
        @Parcelize
        data class BookService(val id: Int) : LoginFlowOrigin
        @Parcelize
        data class Waitlist(val model: WaitlistApplyModel) : LoginFlowOrigin
        @Parcelize
        data class BuyBundle(val id: Int) : LoginFlowOrigin
        @Parcelize
        data class BookSlot(val id: String) : LoginFlowOrigin
        @Parcelize
        data class ConfirmSelectedServices(val model: ConfirmSelectedServicesModel) : LoginFlowOrigin
        @Parcelize
        data class EmployeeDetails(val route: BookingFlowRoute) : LoginFlowOrigin
    }
    // </editor-fold>
}
