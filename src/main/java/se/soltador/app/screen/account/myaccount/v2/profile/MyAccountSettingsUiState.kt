package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.compose.foundation.text.input.TextFieldState
import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.Gender
import se.soltador.app.screen.account.myaccount.v2.edit.MyAccountSettingsMode
import se.soltador.design.mp.components.util.LoadingState

/**
 * Model class for the UI state of the my account settings screen.
 *
 * @property emailAddress The user's email address.
 * @property mode The current settings mode.
 * @property firstNameField The user's first name.
 * @property surnameField The user's surname.
 * @property mobilePhoneField The user's mobile phone number.
 * @property genders List of genders.
 * @property gender user's gender
 * @property dateOfBirth the date of birth as a raw value
 * @property hasEnabledLocation Indicates if location services are enabled.
 * @property hasEnabledNotifications Indicates if notifications are enabled.
 * @property shouldDisplayNotificationToggle Whether the toggle for [hasEnabledNotifications] is shown.
 * @property hasEnabledLoginRequirement Indicates if login requirement is enabled.
 * @property loadingState The current loading state of the UI.
 */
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
    val showAccountDeletionConfirmationDialog: Boolean,
    override val loadingState: LoadingState,
) : UiState {
    /**
     * True when any of the four field errors is set; statusMessage is not counted. Because it is
     * declared in the body, it is left out of equals, hashCode and toString. It is recomputed
     * whenever copy() builds a new state, so it always matches the error fields.
     */
    val hasErrors = firstNameError != null || surnameError != null || mobilePhoneError != null || dateOfBirthError != null
}
