/*
 * Passes the pending snackbar message to the host's callback, then clears it from the view model's
 * state.
 */
package se.soltador.app.screen.place.details

import se.soltador.design.mp.components.SnackbarData

private fun showPlaceSnackbar(
    onShowSnackbar: (SnackbarData) -> Unit,
    state: PlaceUiState,
    viewModel: PlaceViewModel
) {
    val message = SnackbarData(state.snackBarMessage)
    onShowSnackbar(message)
    // Clearing the message consumes it, so the same message is not passed on again the next time
    // the state is read.
    viewModel.uiState = viewModel.uiState.copy(snackBarMessage = null)
}
