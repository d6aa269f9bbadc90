package se.soltador.app.screen.account.login

import se.soltador.app.screen.main.MainViewModel
import se.soltador.design.mp.components.SnackbarData

/**
 * Forwards each snackbar to MainViewModel.updateSnackbarData rather than showing it here.
 */
internal class LoginNavigationSnackbarAction(
    private val mainViewModel: MainViewModel,
) : (SnackbarData) -> Unit {
    override fun invoke(snackbarData: SnackbarData) {
        mainViewModel.updateSnackbarData(snackbarData)
    }
}
