package se.soltador.app.screen.booking.checkout

import androidx.compose.runtime.DisposableEffectResult
import se.soltador.app.screen.main.MainViewModel

internal class CheckoutFragmentDisposable(private val fragment: CheckoutFragment) :
	DisposableEffectResult {
	/**
	 * On leaving composition, restores the main view model's bars state to its default.
	 */
	override fun dispose() {
		val mainViewModel: MainViewModel = fragment.mainViewModel
		mainViewModel.resetSystemBarsColor()
	}
}
