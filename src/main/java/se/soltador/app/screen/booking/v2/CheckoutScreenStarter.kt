/*
 * Opens checkout by replacing the current fragment in the given manager with a new
 * CheckoutFragment, using a fixed tag and a left-translate animation.
 */
package se.soltador.app.screen.booking.v2

import androidx.fragment.app.FragmentManager

import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment

object CheckoutScreenStarter {
    fun open(
        fragmentManager: FragmentManager
    ) = fragmentManager.replaceFragment(
        newFragment = CheckoutFragment(),
        tag = "CheckoutFragmentV2",
        animation = ReplaceFragmentAnimation.TRANSLATE_LEFT,
        true
    )
}
