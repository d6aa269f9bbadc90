/*
 * Records a delete_account analytics event with no parameters, then sets dialogToShow so the
 * screen opens the account deletion dialog.
 */
package se.soltador.app.screen.account.myaccount.profile

internal class DeleteAccountAction(
    private val model: MyAccountSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        model.myAccountAnalytics.trackEvent("delete_account", emptyList())
        model.setUiState(model.getUiState().copy(dialogToShow = MyAccountSettingsDialog.AccountDeletionDialog))
    }
}
