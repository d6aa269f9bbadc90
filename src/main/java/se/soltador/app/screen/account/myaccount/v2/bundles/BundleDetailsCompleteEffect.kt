/*
 * Runs the completion callback, then clears the view model's complete flag and user-action loading
 * state.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

internal class BundleDetailsCompleteEffect(
  private val onComplete: () -> Unit,
  private val viewModel: BundleDetailsViewModel,
) : () -> Unit {
  override fun invoke() {
    onComplete.invoke()
    viewModel.uiState = viewModel.uiState.copy(complete = false, userActionLoadingState = null)
  }
}
