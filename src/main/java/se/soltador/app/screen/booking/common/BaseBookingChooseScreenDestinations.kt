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
) : BaseScreenDestinations(fragmentManager, mainViewModel)
