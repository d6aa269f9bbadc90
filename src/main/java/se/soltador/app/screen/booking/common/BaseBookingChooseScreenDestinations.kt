package se.soltador.app.screen.booking.common

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

/**
 * Subclassed per screen; the fragment passes every stateEvent to navigate.
 */
open class BaseBookingChooseScreenDestinations(
    fragmentManager: FragmentManager,
    mainViewModel: MainViewModel
) : BaseScreenDestinations(fragmentManager, mainViewModel) {

    /**
     * The choice is already stored in the booking flow, so this goes back to the screen that
     * opened the choose screen.
     */
    fun navigate(state: BaseChooseEmployeesState) {
        fragmentManager.popBackStack()
    }
}
