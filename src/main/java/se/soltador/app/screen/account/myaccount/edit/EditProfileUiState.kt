/*
 * Describes the edit-profile screen: its mode, loading state and email, editable first-name,
 * surname and mobile-number fields each paired with an error flag, a nullable date of birth in
 * milliseconds with its label and error, and a gender with its list of choices.
 */
package se.soltador.app.screen.account.myaccount.edit

import androidx.compose.foundation.text.input.TextFieldState
import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.Gender
import se.soltador.design.mp.components.util.LoadingState

data class EditProfileUiState(
    val mode: EditProfileMode,
    override val loadingState: LoadingState,
    val hasError: Boolean,
    val errorToScrollTo: String?,
    val email: String,
    val firstNameField: TextFieldState,
    val firstNameError: Boolean,
    val surnameField: TextFieldState,
    val surnameError: Boolean,
    val mobileNumberField: TextFieldState,
    val mobileNumberError: Boolean,
    val successfulSave: Boolean,
    val dateOfBirthMillis: Long?,
    val dateOfBirthError: Boolean,
    val dateOfBirthLabel: String?,
    val gender: Gender?,
    val genderResList: List<Gender>
) : UiState
