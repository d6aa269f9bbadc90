/*
 * Opens developer settings through the replaceFragment extension, with a new
 * DeveloperSettingsFragment, the TRANSLATE_UP animation and addToBackStack set. The fragment's own
 * back action then pops that back stack entry.
 */
package se.soltador.app.screen.developer

import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment

object DeveloperSettingsScreenStarter {
    fun show(manager: FragmentManager) {
        manager.replaceFragment(
            newFragment = DeveloperSettingsFragment.newInstance(),
            tag = "DeveloperSettingsFragment",
            animation = ReplaceFragmentAnimation.TRANSLATE_UP,
            addToBackStack = true
        )
    }
}
