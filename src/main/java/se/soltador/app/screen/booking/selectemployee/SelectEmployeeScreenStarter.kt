/*
 * Opens the employee step by replacing the current fragment with a new SelectEmployeeFragment
 * under the tag "SelectEmployeeFragment", sliding it in with the left-translate animation.
 */
package se.soltador.app.screen.booking.selectemployee

import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import timber.log.Timber

object SelectEmployeeScreenStarter {
    fun showSelectEmployee(fragmentManager: FragmentManager) {
        Timber.Forest.javaClass
        fragmentManager.replaceFragment(
            SelectEmployeeFragment(),
            "SelectEmployeeFragment",
            ReplaceFragmentAnimation.TRANSLATE_LEFT
        )
    }
}
