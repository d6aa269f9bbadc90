/*
 * A single immutable snapshot of the edit-profile form. Each editable text field is a
 * TextFieldValue paired with its own error flag, next to the load status, the save outcome, and
 * the birth-date and gender choices. The functions in this package change it only through copy.
 */
package se.soltador.app.screen.account.myaccount.v2.edit

import androidx.compose.ui.text.input.TextFieldValue
import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.Gender
import se.soltador.design.mp.components.util.LoadingState

/**
 * Implements UiState by overriding loadingState. errorToScrollTo is used as a key into the
 * scaffold's fieldIndexes, and null means no scroll is pending.
 */
data class EditProfileUiState(
    val mode: EditProfileMode,
    override val loadingState: LoadingState,
    val hasError: Boolean,
    val errorToScrollTo: String?,

    val email: String,

    val firstName: TextFieldValue,
    val firstNameError: Boolean,

    val surname: TextFieldValue,
    val surnameError: Boolean,

    val address: TextFieldValue,
    val addressError: Boolean,

    val zipCode: TextFieldValue,
    val zipCodeError: Boolean,

    val city: TextFieldValue,
    val cityError: Boolean,

    val mobileNumber: TextFieldValue,
    val mobileNumberError: Boolean,

    val successfulSave: Boolean,

    val dateOfBirthMillis: Long?,
    val dateOfBirthError: Boolean,
    val dateOfBirthLabel: String?,

    val gender: Gender?,
    val genderResList: List<Gender>
): UiState
