package se.soltador.app.screen.start

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

/**
 * Adds no routes of its own; toWelcome and toDeveloperSettings are inherited.
 */
class SplashScreenDestinations(
    fragmentManager: FragmentManager,
    mainViewModel: MainViewModel,
) : BaseScreenDestinations(fragmentManager, mainViewModel)
