/*
 * Navigation targets for the map results screen, passing the fragment manager and main view model
 * straight to the shared base.
 */
package se.soltador.app.screen.search.map

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

class MapResultsScreenDestinations(
    manager: FragmentManager,
    model: MainViewModel
) : BaseScreenDestinations(
    manager,
    model
)
