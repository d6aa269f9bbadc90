/*
 * Adds nothing of its own: the fragment builds it with its parent fragment manager and main view
 * model, which pass straight to the shared booking-choose destinations base.
 */
package se.soltador.app.screen.booking.changeemployee

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.booking.common.BaseBookingChooseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

class ChangeEmployeeScreenDestination(
    fragmentManager: FragmentManager,
    mainViewModel: MainViewModel
) : BaseBookingChooseScreenDestinations(
    fragmentManager,
    mainViewModel
)
