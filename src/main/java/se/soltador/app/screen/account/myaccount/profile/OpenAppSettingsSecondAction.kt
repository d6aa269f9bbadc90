/*
 * Sets the same OpenAppSettings request as OpenAppSettingsAction, which the screen carries out and
 * then clears.
 */
package se.soltador.app.screen.account.myaccount.profile

internal class OpenAppSettingsSecondAction(
    private val model: MyAccountSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        model.setUiState(model.getUiState().copy(userDrivenNavigation = MyAccountSettingsNavigation.OpenAppSettings))
    }
}
