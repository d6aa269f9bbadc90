/*
 * Adds nothing to the base booking-choose destinations; it only passes on the fragment manager and
 * main view model.
 */
package se.soltador.app.screen.booking.selectservice

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.booking.common.BaseBookingChooseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

class SelectServiceScreenDestinations(
    fragmentManager: FragmentManager, mainViewModel: MainViewModel
) : BaseBookingChooseScreenDestinations(fragmentManager, mainViewModel)
