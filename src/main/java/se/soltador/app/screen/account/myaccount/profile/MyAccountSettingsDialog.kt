/*
 * Lists the dialogs the account settings screen can ask to show.
 */
package se.soltador.app.screen.account.myaccount.profile

sealed interface MyAccountSettingsDialog {
    data object AccountDeletionDialog : MyAccountSettingsDialog

    data object UnsavedChangesDialog : MyAccountSettingsDialog
}
