/*
 * Shows an error snackbar through the callback, then clears isSnackbarError in the view model's
 * current state.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import android.content.Context
import se.soltador.app.prod.R
import se.soltador.design.components.SnackbarData

internal class BundleDetailsSnackbarEffect(
  private val onSnackbar: (SnackbarData) -> Unit,
  private val context: android.content.Context,
  private val viewModel: BundleDetailsViewModel,
) : () -> Unit {
  override fun invoke() {
    // The text is always the fixed generic message, and nothing from the failure itself is shown.
    val snackbar = context.getString(R.string.generic_error_message)
    val snackbarData = SnackbarData(snackbar)
    onSnackbar.invoke(snackbarData)
    viewModel.setUiState(viewModel.getUiState().copy(isSnackbarError = false))
  }
}
