/*
 * Gives the add-service screen the fragment manager and main view model that its base destinations
 * class takes, and adds nothing of its own.
 */
package se.soltador.app.screen.booking.addservcice

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.booking.common.BaseBookingChooseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

class AddServiceScreenDestinations(
  fragmentManager: FragmentManager,
  mainViewModel: MainViewModel,
) : BaseBookingChooseScreenDestinations(fragmentManager, mainViewModel)
