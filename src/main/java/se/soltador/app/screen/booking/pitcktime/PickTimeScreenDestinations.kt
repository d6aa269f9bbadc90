/*
 * Provides the pick-time screen's navigation targets by reusing BaseScreenDestinations with the
 * parent fragment manager and main view model.
 */
package se.soltador.app.screen.booking.pitcktime

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

class PickTimeScreenDestinations(
    fragmentManager: FragmentManager,
    mainViewModel: MainViewModel
) : BaseScreenDestinations(fragmentManager, mainViewModel)
