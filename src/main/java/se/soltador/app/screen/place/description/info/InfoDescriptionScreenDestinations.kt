/*
 * Screen destinations for the description screen. It only forwards the fragment manager and main
 * view model to BaseScreenDestinations.
 */
package se.soltador.app.screen.place.description.info

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

class InfoDescriptionScreenDestinations(
    manager: FragmentManager, mainViewModel: MainViewModel
) : BaseScreenDestinations(
    fragmentManager = manager, mainViewModel = mainViewModel
)
