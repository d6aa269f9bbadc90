/*
 * Wraps the view model's showUnsavedChangesDialog as a no-argument function object.
 */
package se.soltador.app.screen.account.myaccount.profile

internal class ShowUnsavedChangesDialogAction(
    private val model: MyAccountSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        model.showUnsavedChangesDialog()
    }
}
