/*
 * Backs the create-profile step by keeping a CreateProfileUiState in Compose snapshot state,
 * logging a screen view, and sending the profile through LoginRepository. saveProfile takes the
 * names and phone as arguments but reads date of birth and gender from state, so those must
 * already be stored there.
 */
package se.soltador.app.screen.account.login.v2.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.Gender
import se.soltador.app.screen.account.login.v2.LoginAnalytics
import se.soltador.app.screen.account.login.v2.shared.network.LoginRepository
import se.soltador.design.mp.components.util.LoadingState

/**
 * initialEmail only fills the shown state; saveProfile sends accessToken as the login token.
 */
class CreateProfileViewModel(
    initialEmail: String,
    private val accessToken: String,
) : ViewModel() {

    /**
     * Created once per view model; every saveProfile call goes through this instance.
     */
    private val loginRepository = LoginRepository()

    /**
     * Replacing this snapshot state via copy() triggers recomposition.
     */
    var state by mutableStateOf(
        CreateProfileUiState(
            loadingState = LoadingState.NONE,
            email = initialEmail,
            firstName = TextFieldValue(),
            firstNameError = false,
            surname = TextFieldValue(),
            surnameError = false,
            mobileNumber = TextFieldValue(),
            mobileNumberError = false,
            hasCreatedProfile = false,
            hasGeneralError = false,
            dateOfBirthLabel = null,
            dateOfBirthMillis = null,
            dateOfBirthError = false,
            gender = null,
            genderResList = Gender.entries,
        )
    )

    init {
        // Runs once per instance, so the view is logged when the view model is created, not on
        // each recomposition.
        LoginAnalytics(DependencyProvider.provideAnalyticsManager(), "create_profile_1/2").trackScreenView(null, emptyList())
    }

    fun saveProfile(
        firstName: String,
        surname: String,
        mobileNumber: String
    ) {
        // saveProfile returns at once; the state update happens later on this coroutine.
        viewModelScope.launch {
            if (loginRepository.setupUserProfile(
                    givenName = firstName,
                    familyName = surname,
                    phone = mobileNumber,
                    accessToken = accessToken,
                    dateOfBirth = state.dateOfBirthMillis,
                    gender = state.gender
                )
            ) {
                // On success only hasCreatedProfile changes; loadingState keeps its current value.
                state = state.copy(hasCreatedProfile = true)
            } else {
                // On a false result, loadingState returns to NONE and hasGeneralError is set; the
                // per-field error flags stay as they were.
                state = state.copy(
                    loadingState = LoadingState.NONE,
                    hasGeneralError = true
                )
            }
        }
    }
}
