/*
 * Holds the edit-profile form as one Compose state value, fills it from the signed-in user and
 * saves it through EditProfileRepository. The init block copies the user's fields and logs one
 * analytics event, chosen by mode. The update functions replace one field and clear its error
 * flag. saveProfile validates every field, writes all error flags, and if none is set marks the
 * state as loading and sends trimmed values from a viewModelScope coroutine. The coroutine then
 * sets either successfulSave or hasError. In LITE mode, address, zip code and city are neither
 * checked nor sent.
 */
package se.soltador.app.screen.account.myaccount.v2.edit

import se.soltador.app.screen.account.myaccount.edit.EditProfileAnalytics
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.Gender
import se.soltador.app.extensions.addressRegex
import se.soltador.app.extensions.containsInvalidSequence
import se.soltador.app.extensions.isValidPhoneNumber
import se.soltador.app.extensions.lettersRegex
import se.soltador.app.extensions.normalizeZipCode
import se.soltador.app.extensions.postalCodeRegex
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.analyticEntityOf
import se.soltador.app.screen.account.myaccount.network.EditProfileRepository
import se.soltador.app.utils.FormatUtils
import se.soltador.design.mp.components.util.LoadingState

class EditProfileViewModel(
    mode: EditProfileMode,
    triggerSource: String?
) : ViewModel() {

    private val userSessionRepository = DependencyProvider.provideUserSessionRepository()
    private val repository = EditProfileRepository()
    /**
     * Every change replaces this value with a copy, so readers always see a whole snapshot rather
     * than a partly edited one.
     */
    private val uiState = mutableStateOf(
        EditProfileUiState(
            mode = mode,
            loadingState = LoadingState.NONE,
            hasError = false,
            errorToScrollTo = null,
            email = "",
            firstName = TextFieldValue(),
            firstNameError = false,
            surname = TextFieldValue(),
            surnameError = false,
            address = TextFieldValue(),
            addressError = false,
            zipCode = TextFieldValue(),
            zipCodeError = false,
            city = TextFieldValue(),
            cityError = false,
            mobileNumber = TextFieldValue(),
            mobileNumberError = false,
            successfulSave = false,
            dateOfBirthMillis = null,
            dateOfBirthError = false,
            dateOfBirthLabel = null,
            gender = null,
            genderResList = Gender.entries
        )
    )

    val analytics = EditProfileAnalytics(DependencyProvider.provideAnalyticsManager(), "profile_details")

    init {
        // With no user in the session, the blank defaults above stay as they are.
        with(userSessionRepository.user.value) {
            if (this == null) {
                return@with
            }
            // Nullable address and phone fields become empty text, so each text field starts with
            // a value; the date label is derived from the same millis value.
            uiState.value = uiState.value.copy(
                email = email,
                firstName = TextFieldValue(firstName),
                surname = TextFieldValue(familyName),
                address = TextFieldValue(address ?: ""),
                zipCode = TextFieldValue(zipCode ?: ""),
                city = TextFieldValue(city ?: ""),
                mobileNumber = TextFieldValue(phoneNumber ?: ""),
                dateOfBirthMillis = dateOfBirthMillis,
                dateOfBirthLabel = FormatUtils.formatIsoDate(dateOfBirthMillis),
                gender = gender
            )
        }

        // COMPLETE mode is logged as step 2 of profile creation; any other mode logs
        // update_profile with the trigger source, which may be null.
        if (mode.isComplete()) {
            analytics.trackScreenView(step = "create_profile_2/2")
        } else {
            analytics.trackEvent(
                "update_profile",
                listOf(
                    analyticEntityOf(AnalyticEntity(Analytic.Property.TRIGGER_SOURCE, triggerSource))
                )
            )
        }
    }

    fun saveProfile() {
        // Returns early while the state reports loading, so a second tap during a save starts no
        // second request.
        if (uiState.value.isLoading) {
            return
        }

        val editProfileMode = uiState.value.mode
        val isLiteMode = editProfileMode == EditProfileMode.LITE
        val firstNameError = !uiState.value.firstName.text.matches(lettersRegex) ||
            uiState.value.firstName.text.containsInvalidSequence()
        val surnameError = !uiState.value.surname.text.matches(lettersRegex) ||
            uiState.value.surname.text.containsInvalidSequence()
        // Address, zip code and city are not validated in lite mode
        val addressError = (
            !uiState.value.address.text.matches(addressRegex) ||
                uiState.value.address.text.containsInvalidSequence()
            ) &&
            !isLiteMode
        // The text passes through normalizeZipCode, then line breaks become spaces and all spaces
        // are removed before matching, so "123 45" and "123\n45" are both matched as "12345".
        val zipCodeError = !uiState.value.zipCode.text.normalizeZipCode()
            .replace("[\n\r]".toRegex(), " ")
            .replace(" ", "")
            .matches(postalCodeRegex) &&
            !isLiteMode
        val cityError = (
            !uiState.value.city.text.matches(addressRegex) ||
                uiState.value.city.text.containsInvalidSequence()
            ) &&
            !isLiteMode
        // The phone number is checked in every mode, lite included.
        val mobileNumberError = !uiState.value.mobileNumber.text.isValidPhoneNumber()
        // A birth date later than the current time is an error; a null date passes.
        val dateOfBirthError = uiState.value.dateOfBirthMillis?.let {
            it > System.currentTimeMillis()
        } == true

        // Every flag is written, including false ones, so errors left from an earlier attempt are
        // cleared.
        uiState.value = uiState.value.copy(
            firstNameError = firstNameError,
            surnameError = surnameError,
            addressError = addressError,
            cityError = cityError,
            zipCodeError = zipCodeError,
            mobileNumberError = mobileNumberError,
            dateOfBirthError = dateOfBirthError,
            errorToScrollTo = when {
                    // Only name errors set a scroll target, with first name taking priority; any
                    // other error leaves it null.
                    firstNameError -> "firstName"
                    surnameError -> "surname"
                    else -> null
                }
        )

        // Any single error stops the save before loading starts or a request is made.
        if (firstNameError || surnameError || addressError || zipCodeError || cityError ||
            mobileNumberError || dateOfBirthError
        ) {
            return
        }

        // Loading is set before launch so the guard at the top rejects repeated calls; an error
        // from a previous failure is cleared.
        uiState.value = uiState.value.copy(loadingState = LoadingState.LOADING, hasError = false)
        // Mode is read again from the current state, which setUiState may have replaced after
        // construction.
        val isLiteMode2 = uiState.value.mode == EditProfileMode.LITE

        analytics.analyticsManager.logEvent("edit_profile_click")

        viewModelScope.launch {
            // Values are read from uiState when the coroutine runs and are trimmed here;
            // validation ran on the untrimmed text.
            val isSuccess = repository.editUserProfile(
                firstName = uiState.value.firstName.text.trim(),
                surname = uiState.value.surname.text.trim(),
                mobileNumber = uiState.value.mobileNumber.text.trim(),
                address = if (isLiteMode2) {
                    // Lite mode sends null for address, city and zip code, not empty strings.
                    null
                } else {
                    uiState.value.address.text.trim()
                },
                city = if (isLiteMode2) { null } else { uiState.value.city.text.trim() },
                zipCode = if (isLiteMode2) {
                    null
                } else {
                    uiState.value.zipCode.text.trim()
                },
                gender = uiState.value.gender,
                dateOfBirthMillis = uiState.value.dateOfBirthMillis
            )
            // successfulSave is the only signal of success stored in the state; loading returns to
            // NONE.
            if (isSuccess) {
                uiState.value = uiState.value.copy(
                    loadingState = LoadingState.NONE,
                    successfulSave = true
                )

                analytics.analyticsManager.logEvent("screen_view_update_profile_success")
            } else {
                uiState.value = uiState.value.run {
                    // A state in INITIAL_LOADING keeps that value and only gains the error flag;
                    // any other value, including the LOADING set above, goes back to NONE.
                    when (loadingState) {
                        LoadingState.INITIAL_LOADING -> copy(hasError = true)
                        else -> copy(
                            loadingState = LoadingState.NONE,
                            hasError = true
                        )
                    }
                }

                analytics.analyticsManager.logEvent("screen_view_update_profile_fail")
            }
        }
    }

    /**
     * Returns the current snapshot, not the state holder, so callers get a value that later
     * changes do not alter.
     */
    fun getUiState() = uiState.value

    /**
     * Replaces the whole state, bypassing validation and the per-field error resets.
     */
    fun setUiState(state: EditProfileUiState) {
        uiState.value = state
    }

    /**
     * Editing a field clears only its own error flag; errorToScrollTo and the other flags stay
     * until the next save.
     */
    fun updateFirstName(firstName: TextFieldValue) {
        uiState.value = uiState.value.copy(
            firstName = firstName,
            firstNameError = false
        )
    }

    fun updateSurname(surname: TextFieldValue) {
        uiState.value = uiState.value.copy(
            surname = surname,
            surnameError = false
        )
    }

    fun updateMobileNumber(mobileNumber: TextFieldValue) {
        uiState.value = uiState.value.copy(
            mobileNumber = mobileNumber,
            mobileNumberError = false
        )
    }

    fun updateAddress(address: TextFieldValue) {
        uiState.value = uiState.value.copy(
            address = address,
            addressError = false
        )
    }

    fun updateCity(city: TextFieldValue) {
        uiState.value = uiState.value.copy(
            city = city,
            cityError = false
        )
    }

    /**
     * The raw input is stored; zip code normalization happens only inside saveProfile.
     */
    fun updateZipCode(zipCode: TextFieldValue) {
        uiState.value = uiState.value.copy(
            zipCode = zipCode,
            zipCodeError = false
        )
    }

    companion object
}
