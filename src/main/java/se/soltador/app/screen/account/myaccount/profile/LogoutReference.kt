/*
 * On a logout tap, logs a "logout" screen-shown event, then sets dialogToShow so the screen shows
 * a confirmation dialog instead of logging out at once.
 */
package se.soltador.app.screen.account.myaccount.profile

import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

internal class LogoutReference(
    private val viewModel: MyAccountLandingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.analytics.trackScreenShownWith("logout")
        viewModel.uiState = viewModel.uiState.copy(
            dialogToShow = MyAccountLandingDialog.LogoutConfirmationDialog,
        )
    }
}
