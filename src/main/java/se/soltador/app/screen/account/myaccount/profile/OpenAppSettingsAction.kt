/*
 * Requests the app settings screen by setting userDrivenNavigation; MyAccountSettingsScreen opens
 * it and then clears the field.
 */
package se.soltador.app.screen.account.myaccount.profile

internal class OpenAppSettingsAction(
    private val model: MyAccountSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        model.setUiState(model.getUiState().copy(userDrivenNavigation = MyAccountSettingsNavigation.OpenAppSettings))
    }
}
