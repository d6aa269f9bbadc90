/*
 * Adds nothing to BaseScreenDestinations; it only passes the fragment manager and MainViewModel to
 * it.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

class ConfirmSelectedServicesScreenDestinations(
    fragmentManager: FragmentManager,
    viewModel: MainViewModel
) : BaseScreenDestinations(fragmentManager, viewModel)
