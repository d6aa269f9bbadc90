package se.soltador.app.screen.booking.checkout

import androidx.compose.runtime.DisposableEffectResult
import se.soltador.app.screen.main.MainViewModel

internal class CheckoutFragmentDisposable(private val fragment: CheckoutFragment) :
	DisposableEffectResult {
	/**
	 * On leaving composition, copies currentState into pendingState so both hold the same value.
	 */
	override fun dispose() {
		val mainViewModel: MainViewModel = fragment.mainViewModel
		mainViewModel.pendingState.value =
			mainViewModel.currentState.value
	}
}
