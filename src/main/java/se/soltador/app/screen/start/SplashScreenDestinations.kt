package se.soltador.app.screen.start

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

/**
 * Adds no routes of its own; toDeveloperSettings is inherited (the splash leaves through DeferredActionCallback).
 */
class SplashScreenDestinations(
    fragmentManager: FragmentManager,
    mainViewModel: MainViewModel,
) : BaseScreenDestinations(fragmentManager, mainViewModel)
