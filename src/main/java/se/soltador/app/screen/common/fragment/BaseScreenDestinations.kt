/*
 * Keeps the fragment manager and MainViewModel for navigation helpers that subclasses can extend,
 * and shows developer settings through that manager.
 */
package se.soltador.app.screen.common.fragment

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.developer.DeveloperSettingsScreenStarter
import se.soltador.app.screen.main.MainViewModel

open class BaseScreenDestinations(
    val fragmentManager: FragmentManager, val mainViewModel: MainViewModel
) {

    fun toDeveloperSettings() {
        DeveloperSettingsScreenStarter.show(fragmentManager)
    }
}
