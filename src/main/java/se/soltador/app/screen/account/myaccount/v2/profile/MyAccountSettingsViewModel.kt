/*
 * Holds the editable profile settings for the account screen as one Compose state value, seeded
 * from the signed-in session user and the current permission checks. The screen reads it through
 * getUiState and replaces it through setUiState. Each write swaps in a whole new copy of
 * MyAccountSettingsUiState. The two actions launch coroutines on viewModelScope, call
 * EditProfileRepository, and then write a localized success or failure message plus
 * LoadingState.NONE back into the state.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.R
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.Gender
import se.soltador.app.common.permission.PermissionManager
import se.soltador.app.common.permission.PermissionManagerImpl
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.myaccount.edit.network.EditProfileRepository
import se.soltador.app.screen.account.myaccount.v2.edit.MyAccountSettingsMode
import se.soltador.app.screen.account.myaccount.settings.MyAccountAnalytics
import se.soltador.design.mp.components.util.LoadingState

class MyAccountSettingsViewModel(
    mode: MyAccountSettingsMode,
    userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository(),
    private val permissionManager: PermissionManager = PermissionManagerImpl(),
) : ViewModel() {

    private val stringProvider: StringProvider = provider
    private val editProfileRepository = EditProfileRepository()

    /**
     * Backed by Compose MutableState, so composables reading getUiState() recompose whenever
     * setUiState assigns a new value.
     */
    private val uiState: MutableState<MyAccountSettingsUiState>

    fun getUiState(): MyAccountSettingsUiState = uiState.value

    fun setUiState(newState: MyAccountSettingsUiState) {
        uiState.value = newState
    }


    init {
        // Needs a user in the session when the view model is built; a null value throws
        // NullPointerException here.
        val user = userSessionRepository.user.value!!
        // A null phone number becomes an empty text field. The six nulls and the false after
        // hasEnabledLoginRequirement are filled by position, so they depend on the declaration
        // order of MyAccountSettingsUiState's parameters.
        uiState = mutableStateOf(
                MyAccountSettingsUiState(
                    mode = mode,
                    emailAddress = user.email,
                    firstNameField = TextFieldState(user.firstName),
                    surnameField = TextFieldState(user.familyName),
                    mobilePhoneField = TextFieldState(user.phoneNumber ?: ""),
                    dateOfBirth = user.dateOfBirthMillis,
                    gender = user.gender,
                    genders = Gender.entries,
                    hasEnabledLocation = permissionManager.hasLocationPermission(),
                    hasEnabledNotifications = permissionManager.hasNotificationPermission(),
                    shouldDisplayNotificationToggle = permissionManager.shouldRequestNotificationPermission(),
                    hasEnabledLoginRequirement = user.hasEnabledLoginRequirementForEmail,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    loadingState = LoadingState.NONE
                )
        )
    }

    /**
     * Built with the screen name "my_account" from the companion object.
     */
    private val analytics: MyAccountAnalytics = DependencyProvider.provideAnalyticsManager().let { analytics ->
        MyAccountAnalytics(analytics, ANALYTICS_SCREEN_NAME)
    }

    /**
     * On success, hasEnabledLoginRequirement is left as the caller already set it. On failure it
     * is set back to the opposite of the requested value. For example, a failed attempt to turn it
     * on (true) leaves it false.
     */
    fun onRequireLoginToggle(state: Boolean) {
        viewModelScope.launch {
            val result = editProfileRepository.updateRequireLoginSetting(state)
            if (result) {
                // Copies uiState.value after the request returns, so edits made while it was in
                // flight are kept.
                setUiState(uiState.value.copy(
                    statusMessage = stringProvider.getString(R.string.bk_my_account_settings_profile_save_success),
                    loadingState = LoadingState.NONE
                ))
            } else {
                setUiState(uiState.value.copy(
                    hasEnabledLoginRequirement = !state, // revert
                    statusMessage = stringProvider.getString(R.string.bk_my_account_settings_profile_save_failure),
                    loadingState = LoadingState.NONE
                ))
            }
        }
    }

    /**
     * Sends the current text of the three fields, the selected gender and dateOfBirth to the
     * repository, then reports the result as a status message.
     */
    fun saveProfileChanges() {
        viewModelScope.launch {
            // These values are read before the suspending call, so later typing does not change
            // what is sent.
            val firstName = uiState.value.firstNameField.text
            val lastName = uiState.value.surnameField.text
            val mobilePhone = uiState.value.mobilePhoneField.text
            val gender = uiState.value.gender


            val result = editProfileRepository.editUserProfile(
                firstName,
                lastName,
                mobilePhone,
                gender,
                uiState.value.dateOfBirth
            )

            // Only the message differs between the two branches; the edited field values stay in
            // the state either way.
            if (result) {
                setUiState(uiState.value.copy(
                    statusMessage = stringProvider.getString(R.string.bk_my_account_settings_profile_save_success),
                    loadingState = LoadingState.NONE
                ))
            } else {
                setUiState(uiState.value.copy(
                    statusMessage = stringProvider.getString(R.string.bk_my_account_settings_profile_save_failure),
                    loadingState = LoadingState.NONE
                ))
            }
        }
    }

    companion object {
        private const val ANALYTICS_SCREEN_NAME: String = "my_account"
    }

}
