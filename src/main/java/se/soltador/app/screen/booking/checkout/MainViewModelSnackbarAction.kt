/*
 * Serves as checkout's action callback by forwarding each SnackbarData to the main view model's
 * updateSnackbarData.
 */
package se.soltador.app.screen.booking.checkout

import se.soltador.app.screen.main.MainViewModel
import se.soltador.design.mp.components.SnackbarData

internal class MainViewModelSnackbarAction(private val mainViewModel: MainViewModel) :
	(SnackbarData) -> Unit {
	override fun invoke(snackbarData: SnackbarData) {
		mainViewModel.updateSnackbarData(snackbarData)
	}
}
