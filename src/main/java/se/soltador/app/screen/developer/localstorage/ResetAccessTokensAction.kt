/*
 * Wraps the view model's access-token reset as a () -> Unit, so it can be passed as a plain
 * callback.
 */
package se.soltador.app.screen.developer.localstorage

import se.soltador.app.screen.developer.DeveloperSettingsViewModel

internal class ResetAccessTokensAction(
    private val viewModel: DeveloperSettingsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.resetAccessTokens()
    }
}
