/*
 * Opens the state's terms link with CustomTabUtils.openCustomTab, then sets termsLink back to null
 * in the view model.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import android.content.Context
import se.soltador.app.utils.CustomTabUtils

private suspend fun openTermsInCustomTab(
    context: Context,
    state: BundleDetailsUiState,
    viewModel: BundleDetailsViewModel,
) {
    // The URL comes from the passed-in state, not from viewModel.uiState.
    CustomTabUtils.openCustomTab(
        context = context,
        url = state.termsLink,
    )

    // Clear the link once it has been opened.
    viewModel.uiState = viewModel.uiState.copy(termsLink = null)
}
