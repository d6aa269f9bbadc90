package se.soltador.app.screen.common.fragment

import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.developer.DeveloperSettingsScreenStarter
import se.soltador.app.screen.main.MainFragment
import se.soltador.app.screen.main.MainViewModel

/**
 * Base for subclasses that need both the fragment manager and the activity's MainViewModel.
 */
open class BaseScreenDestinations(
    val fragmentManager: FragmentManager, val mainViewModel: MainViewModel
) {

    /**
     * Leaves the splash for the main screen, in the container and under the tag MainActivity uses.
     */
    fun toWelcome() {
        fragmentManager.replaceFragment(MainFragment(), tag = "MainFragment")
    }

    fun toDeveloperSettings() {
        DeveloperSettingsScreenStarter.show(fragmentManager)
    }
}
