/*
 * Forwards snackbar data to MainViewModel.updateSnackbarData as a (SnackbarData) -> Unit callback.
 * Screens can then raise snackbars through the main view model without depending on it directly.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.screen.main.MainViewModel
import se.soltador.design.mp.components.SnackbarData

class PlaceNavigationSnackbarFunction(
    private val mainViewModel: MainViewModel,
) : (SnackbarData) -> Unit {
    override fun invoke(snackbarData: SnackbarData) {
        mainViewModel.updateSnackbarData(snackbarData)
    }
}
