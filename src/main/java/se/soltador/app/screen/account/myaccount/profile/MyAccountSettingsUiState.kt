/*
 * Holds a full snapshot of the account settings screen state. The three TextFieldState values are
 * mutable holders, so typing changes their text without creating a new instance of this class. A
 * null userDrivenNavigation or dialogToShow means nothing is pending.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.text.input.TextFieldState
import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.Gender
import se.soltador.app.screen.account.myaccount.edit.model.MyAccountSettingsMode
import se.soltador.design.mp.components.util.LoadingState

data class MyAccountSettingsUiState(
    val mode: MyAccountSettingsMode,
    val emailAddress: String,
    val firstNameField: TextFieldState,
    val surnameField: TextFieldState,
    val mobilePhoneField: TextFieldState,
    val dateOfBirth: Long?,
    val gender: Gender?,
    val genders: List<Gender>,
    val hasEnabledLocation: Boolean,
    val hasEnabledNotifications: Boolean,
    val shouldDisplayNotificationToggle: Boolean,
    val hasEnabledLoginRequirement: Boolean,
    val firstNameError: String?,
    val surnameError: String?,
    val mobilePhoneError: String?,
    val dateOfBirthError: String?,
    val statusMessage: String?,
    val userDrivenNavigation: MyAccountSettingsNavigation?,
    val dialogToShow: MyAccountSettingsDialog?,
    val hasUnsavedChanges: Boolean,
    override val loadingState: LoadingState,
) : UiState {
    /**
     * Computed whenever an instance is built, including through copy. For example, setting only
     * dateOfBirthError gives true. statusMessage does not count as an error.
     */
    val hasErrors = firstNameError != null
            || surnameError != null
            || mobilePhoneError != null
            || dateOfBirthError != null
}
