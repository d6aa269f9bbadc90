/*
 * Lists the dialogs the settings state can hold; None is the default value in
 * ProfileSettingsUiState.
 */
package se.soltador.app.screen.account.myaccount.v2.settings

sealed class AccountSettingsDialog {
    data object None : AccountSettingsDialog()

    data object Logout : AccountSettingsDialog()

    data object DeleteAccount : AccountSettingsDialog()
}
