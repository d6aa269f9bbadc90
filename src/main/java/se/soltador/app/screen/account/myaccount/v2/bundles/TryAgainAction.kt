/*
 * Launches the view model's tryAgain in its scope, with no state change or guard beforehand.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class TryAgainAction(
    private val viewModel: BundleDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.tryAgain()
        }
    }
}
