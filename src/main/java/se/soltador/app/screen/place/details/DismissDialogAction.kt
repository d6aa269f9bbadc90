/*
 * Closes the current dialog by setting dialogToShow to null in the UI state.
 */
package se.soltador.app.screen.place.details

private class DismissDialogAction(private val viewModel: PlaceViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.uiState = viewModel.uiState.copy(dialogToShow = null)
    }
}
