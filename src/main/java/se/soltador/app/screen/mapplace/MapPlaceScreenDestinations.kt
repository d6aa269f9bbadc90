/*
 * Gives the map screen the navigation of BaseScreenDestinations, built from a fragment manager and
 * the main view model, adding nothing.
 */
package se.soltador.app.screen.mapplace

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

class MapPlaceScreenDestinations(
    fragmentManager: FragmentManager,
    mainViewModel: MainViewModel,
) : BaseScreenDestinations(fragmentManager, mainViewModel)
