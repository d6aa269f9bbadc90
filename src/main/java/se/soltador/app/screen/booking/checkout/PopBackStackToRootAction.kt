/*
 * Back action that pops the topmost fragment back stack entry. The pop runs asynchronously.
 */
package se.soltador.app.screen.booking.checkout

import androidx.fragment.app.FragmentManager

internal class PopBackStackToRootAction(private val fragmentManager: FragmentManager) : () -> Unit {
	override fun invoke() {
		fragmentManager.popBackStack()
	}
}
