/*
 * Gives the employee screen the shared booking-choose destinations, built from a fragment manager
 * and the main view model, and adds nothing of its own.
 */
package se.soltador.app.screen.booking.selectemployee

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.booking.common.BaseBookingChooseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

class SelectEmployeeScreenDestinations(
    manager: FragmentManager,
    model: MainViewModel
) : BaseBookingChooseScreenDestinations(manager, model)
