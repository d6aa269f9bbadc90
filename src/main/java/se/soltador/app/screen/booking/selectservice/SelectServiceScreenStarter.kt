/*
 * Opens the select-service screen by replacing the current fragment with a new
 * SelectServiceFragment, tagged with its simple class name and shown with a left-translate
 * animation.
 */
package se.soltador.app.screen.booking.selectservice

import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment

object SelectServiceScreenStarter {

    fun start(fragManager: FragmentManager) {
        fragManager.replaceFragment(
            newFragment = SelectServiceFragment(),
            tag = SelectServiceFragment::class.java.simpleName,
            animation = ReplaceFragmentAnimation.TRANSLATE_LEFT
        )
    }
}
