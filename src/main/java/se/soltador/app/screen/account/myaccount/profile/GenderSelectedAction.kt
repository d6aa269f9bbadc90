/*
 * Writes the chosen gender, or null, into the UI state through a copy, so other fields stay
 * unchanged.
 */
package se.soltador.app.screen.account.myaccount.profile

import se.soltador.app.common.model.Gender

internal class GenderSelectedAction(
    private val model: MyAccountSettingsViewModel
) : (Gender?) -> Unit {
    override fun invoke(gender: Gender?) {
        model.setUiState(model.getUiState().copy(gender = gender))
    }
}
