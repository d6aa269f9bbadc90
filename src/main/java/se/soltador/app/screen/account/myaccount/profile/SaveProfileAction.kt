/*
 * Checks the edited profile before saving. Both names must pass isLettersOnly, the phone must pass
 * isValidPhoneNumber, and a birth date may not be later than the start of today. Each failing
 * field gets a localized error and each passing field has its error cleared. If the validated
 * state reports errors it is shown and nothing is saved; otherwise it is marked loading and
 * saveProfile runs in a coroutine on the view model's scope.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.lifecycle.viewModelScope
import java.time.OffsetDateTime
import kotlinx.coroutines.launch
import se.soltador.app.extensions.isLettersOnly
import se.soltador.app.extensions.isValidPhoneNumber
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.timepicker.startOfDay
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.mp.components.util.LoadingState

internal class SaveProfileAction(
    private val model: MyAccountSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        val stringProvider = model.stringProvider
        val isFirstNameValid = model.getUiState().firstNameField.value.text.isLettersOnly()
        val isLastNameValid = model.getUiState().surnameField.value.text.isLettersOnly()
        val isNewMobilePhoneValid = model.getUiState().mobilePhoneField.value.text.isValidPhoneNumber()
        var hasDateError = false
        val dateOfBirth = model.getUiState().dateOfBirth
        if (dateOfBirth != null) {
            val now = OffsetDateTime.now()
            val today = DateTimeUtils.toEpochMillis(startOfDay(now))
            // Only a date strictly greater than the startOfDay value of now is an error; an equal
            // value passes, and a null date is not checked.
            if (dateOfBirth > today) {
                hasDateError = true
            }
        }
        val validatedState = model.getUiState().copy(
            firstNameError = if (isFirstNameValid) null else stringProvider.formatString(
                R.string.generic_not_a_correct_value,
                stringProvider.getString(R.string.generic_first_name)
            ),
            surnameError = if (isLastNameValid) null else stringProvider.formatString(
                R.string.generic_not_a_correct_value,
                stringProvider.getString(R.string.generic_surname)
            ),
            mobilePhoneError = if (isNewMobilePhoneValid) null else stringProvider.formatString(
                R.string.generic_not_a_correct_value,
                stringProvider.getString(R.string.generic_mobile_number)
            ),
            dateOfBirthError = if (hasDateError) stringProvider.getString(R.string.edit_profile_date_error) else null
        )
        if (validatedState.hasErrors) {
            model.setUiState(validatedState)
            return
        }
        // The validated copy is stored, so errors cleared above stay cleared while the save runs.
        model.setUiState(validatedState.copy(loadingState = LoadingState.LOADING))
        model.viewModelScope.launch {
            model.saveProfile()
        }
    }
}
