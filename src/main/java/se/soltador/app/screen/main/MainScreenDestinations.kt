package se.soltador.app.screen.main

import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.start.SplashFragment

/**
 * Handles navigation from the main screen.
 */
class MainScreenDestinations(
        fragmentManager: FragmentManager,
        model: MainViewModel
) : BaseScreenDestinations(fragmentManager, model) {

    /**
     * Replaces the current fragment with a new SplashFragment tagged "StartFragment". Lookups by
     * tag must use that string, not the class name.
     */
    fun openSplashFragment() {
        fragmentManager.replaceFragment(
                SplashFragment(),
                "StartFragment"
        )
    }

    /**
     * Back: pops the top screen, or closes the app when no screen is stacked.
     */
    fun popTopOrCloseApp() {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            fragmentManager.fragments.firstOrNull()?.activity?.finish()
        }
    }
}
