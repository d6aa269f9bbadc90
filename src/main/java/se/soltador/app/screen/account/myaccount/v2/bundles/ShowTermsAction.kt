/*
 * Stores the terms URL in the state's termsLink.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.utils.RequestUtils

private class ShowTermsAction(
    private val viewModel: BundleDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        // PRODUCTION is hard-coded, so the link never depends on the current server environment.
        val url = RequestUtils.termsUrl(AppServerEnvironment.PRODUCTION)
        viewModel.uiState = viewModel.uiState.copy(termsLink = url)
    }
}
