/*
 * Runs the create-profile step by keeping the whole form as one CreateProfileUiState in Compose
 * state, which is replaced as a whole on every change through updateState. On creation it logs a
 * screen view and starts two collectors that watch the name fields' text and clear the matching
 * error flag. saveProfile sends the names and the stored token to LoginRepository, then sets
 * either hasCreatedProfile or hasGeneralError. dismissError clears hasGeneralError again.
 */
package se.soltador.app.screen.account.login.profile

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.account.login.LoginAnalytics
import se.soltador.app.screen.account.login.shared.network.LoginRepository
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics
import se.soltador.design.mp.components.util.LoadingState

/**
 * token is the access token for setupUserProfile; email is only copied into the initial UI state.
 */
class CreateProfileViewModel(
    email: String,
    val token: String,
    val loginRepository: LoginRepository,
    analyticsManager: AnalyticsManager
) : ViewModel() {
    /**
     * Compose reads this as observable state, so each assignment in updateState updates the
     * composables that read uiState.
     */
    val uiState =
        mutableStateOf(
            value = CreateProfileUiState(
                email = email,
                firstNameField = TextFieldState(),
                firstNameError = false,
                surnameField = TextFieldState(),
                surnameError = false,
                hasCreatedProfile = false,
                hasGeneralError = false,
                loadingState = LoadingState.NONE
            )
        )

    init {
        LoginAnalytics(
            analyticsManager = analyticsManager,
            screenName = "create_profile_1/2"
        ).trackScreenShown()
        // Clear a field's error as soon as the user edits that field
        viewModelScope.launch {
            launch {
                // snapshotFlow emits the current text at once, so this also runs once at start,
                // when the flag is already false; after that it runs only when the text really
                // changes.
                snapshotFlow { currentState().firstNameField.text }.distinctUntilChanged().collect {
                    updateState(state = currentState().copy(firstNameError = false))
                }
            }
            launch {
                snapshotFlow { currentState().surnameField.text }.distinctUntilChanged().collect {
                    updateState(state = currentState().copy(surnameError = false))
                }
            }
        }
    }

    fun currentState() = uiState.value

    fun updateState(state: CreateProfileUiState) {
        uiState.value = state
    }

    /** Closes the error dialog; the fields keep what the user typed. */
    fun dismissError() {
        updateState(currentState().copy(hasGeneralError = false))
    }

    fun saveProfile(firstName: String, lastName: String) {
        viewModelScope.launch {
            val isSuccess = loginRepository.setupUserProfile(
                firstName = firstName,
                familyName = lastName,
                accessToken = token
            )
            // The state is read again after the suspending call returns, so changes made to it
            // while the request was pending are kept in the copy.
            updateState(
                state = when (isSuccess) {
                    // On success only hasCreatedProfile changes; loadingState is left as it was.
                    true -> currentState().copy(hasCreatedProfile = true)
                    false -> currentState().copy(
                        hasGeneralError = true,
                        loadingState = LoadingState.NONE
                    )
                }
            )
        }
    }
}
