/*
 * Opens checkout by swapping a fresh CheckoutFragment into the given manager with the
 * TRANSLATE_LEFT animation. The CheckoutV2Manager input data must be set before the call.
 */
package se.soltador.app.screen.booking.checkout

import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment

object CheckoutScreenStarter {
	fun start(fragmentManager: FragmentManager) {
		fragmentManager.replaceFragment(
			newFragment = CheckoutFragment(),
			tag = "CheckoutFragmentV2",
			animation = ReplaceFragmentAnimation.TRANSLATE_LEFT,
		)
	}
}
