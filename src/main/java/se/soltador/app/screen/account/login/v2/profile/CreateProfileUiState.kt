/*
 * Holds one immutable snapshot of the create-profile form. It combines the editable text fields
 * and their error flags, the chosen date of birth and gender, and flags that report whether saving
 * succeeded or failed.
 */
package se.soltador.app.screen.account.login.v2.profile

import androidx.compose.ui.text.input.TextFieldValue

import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.Gender
import se.soltador.design.mp.components.util.LoadingState

/**
 * Implements UiState, so loadingState is read through the shared interface; date of birth and
 * gender are nullable so an unset value can be held.
 */
data class CreateProfileUiState(
    override val loadingState: LoadingState,
    val email: String,
    val firstName: TextFieldValue,
    val firstNameError: Boolean,
    val surname: TextFieldValue,
    val surnameError: Boolean,
    val mobileNumber: TextFieldValue,
    val mobileNumberError: Boolean,
    val hasCreatedProfile: Boolean,
    val hasGeneralError: Boolean,
    val dateOfBirthMillis: Long?,
    val dateOfBirthError: Boolean,
    val dateOfBirthLabel: String?,
    val gender: Gender?,
    val genderResList: List<Gender>,
) : UiState
