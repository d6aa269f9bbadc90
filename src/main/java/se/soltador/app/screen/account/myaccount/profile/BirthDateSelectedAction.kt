/*
 * Writes the picked birth date, or null to clear it, into the UI state; every other field is
 * copied unchanged.
 */
package se.soltador.app.screen.account.myaccount.profile

internal class BirthDateSelectedAction(
    private val model: MyAccountSettingsViewModel
) : (Long?) -> Unit {
    override fun invoke(dateOfBirth: Long?) {
        model.setUiState(model.getUiState().copy(dateOfBirth = dateOfBirth))
    }
}
